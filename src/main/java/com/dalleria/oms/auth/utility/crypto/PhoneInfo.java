/*
 * Holds the device phone number and a one-byte carrier code in static fields, filled from
 * TelephonyManager. loadNetworkInfo reads the line number, cleans it up and derives the code from
 * the operator name. updatePhoneNumber takes the number from the caller and derives the code
 * again. The getters read whatever the last of these calls stored: getPhoneNumber returns null
 * before either has run, and carrierCode starts at 0.
 */
package com.dalleria.oms.auth.utility.crypto;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalleria.oms.asm.storage2.RegistrationRecord;

public class PhoneInfo {
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static byte carrierCode = (byte) 0;
    private static PhoneInfo instance = null;
    private static String phoneNumber;

    /**
     * Created on first call without locking. The instance has no fields, since all state is
     * static.
     */
    public static PhoneInfo getInstance() {
        if (instance == null) {
            instance = new PhoneInfo();
        }
        return instance;
    }

    public static void loadNetworkInfo(Context context) {
        // The system service is looked up by a decoded name and cast to TelephonyManager.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(RegistrationRecord.decodeString(""));
        phoneNumber = telephonyManager.getLine1Number();
        // A null number and two decoded values all become the empty string, so the startsWith test
        // below never sees null.
        if (phoneNumber == null) {
            phoneNumber = "";
        } else if (phoneNumber.equals(MessageText.decodeString(""))) {
            phoneNumber = "";
        } else if (phoneNumber.equals(RegistrationRecord.decodeString(""))) {
            phoneNumber = "";
        }
        // If the number starts with a decoded prefix, every occurrence of a decoded substring is
        // removed from it.
        if (phoneNumber.startsWith(MessageText.decodeString(""))) {
            phoneNumber = phoneNumber.replace(RegistrationRecord.decodeString(""), "");
        }
        String providerName = telephonyManager.getNetworkOperatorName();
        // The first match gives 83 and the final else gives 75. Both inner branches give 76. For
        // example, a name containing none of the substrings fails the first test, then passes both
        // parts of the second test, so the code is 76.
        if (providerName.indexOf(MessageText.decodeString("")) != -1) {
            carrierCode = 83;
        } else if (providerName.indexOf(RegistrationRecord.decodeString("")) == -1
                && (providerName.indexOf(MessageText.decodeString("")) != -1
                || providerName.indexOf(RegistrationRecord.decodeString("")) == -1)) {
            if (providerName.indexOf(MessageText.decodeString("")) != -1) {
                carrierCode = 76;
            } else {
                carrierCode = 76;
            }
        } else {
            carrierCode = 75;
        }
        StringBuilder sb = new StringBuilder();
        DebugLog.trace(sb.insert(0, RegistrationRecord.decodeString("")).append(carrierCode).append(MessageText.decodeString("")).append(phoneNumber).append(RegistrationRecord.decodeString("")).append(telephonyManager.getNetworkOperator()).append(MessageText.decodeString("")).append(telephonyManager.getNetworkOperatorName()).append(RegistrationRecord.decodeString("")).toString());
    }

    public static byte getCarrierCode() {
        return carrierCode;
    }

    public static void updatePhoneNumber(String p, Context context) {
        // Same selection as loadNetworkInfo, but the two decoders swap places in each test.
        String providerName = ((TelephonyManager) context.getSystemService(MessageText.decodeString(""))).getNetworkOperatorName();
        if (providerName.indexOf(RegistrationRecord.decodeString("")) != -1) {
            carrierCode = 83;
        } else if (providerName.indexOf(MessageText.decodeString("")) == -1
                && (providerName.indexOf(RegistrationRecord.decodeString("")) != -1
                || providerName.indexOf(MessageText.decodeString("")) == -1)) {
            if (providerName.indexOf(RegistrationRecord.decodeString("")) != -1) {
                carrierCode = 76;
            } else {
                carrierCode = 76;
            }
        } else {
            carrierCode = 75;
        }
        // The caller's value is stored as given, with no cleanup.
        phoneNumber = p;
        StringBuilder sb = new StringBuilder();
        DebugLog.trace(sb.insert(0, MessageText.decodeString("")).append(carrierCode).append(RegistrationRecord.decodeString("")).append(phoneNumber).append(MessageText.decodeString("")).toString());
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Same value as the final else branch above.
     */
    public static byte getFallbackCarrier() {
        return 75;
    }

    /**
     * Equal to MODE_NONE.
     */
    public static int getDefaultFlag() {
        return 0;
    }
}

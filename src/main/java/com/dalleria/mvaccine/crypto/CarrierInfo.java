/*
 * Reads the device's line number and network operator name through TelephonyManager and keeps a
 * normalized phone number and a one-byte carrier code in static fields shared by the whole
 * process. One of the two load methods must run first: until then getPhoneNumber returns null and
 * getCarrierCode returns 0. Both loads log their result through DebugLog.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Holds the device phone number and a carrier code derived from the network operator name.
 */
public final class CarrierInfo {
    /**
     * Written only by the load methods, and each call overwrites it, so the latest call wins.
     */
    private static String phoneNumber;
    private static CarrierInfo instance = null;
    public static byte carrierCode;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    /**
     * The number becomes the empty string when the platform returns null or either of two
     * recognized values, so callers never get null after this runs.
     */
    public static void load(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        phoneNumber = tm.getLine1Number();
        if (phoneNumber == null)
            phoneNumber = "";
        else if (phoneNumber.equals(StringResolver.resolve((Object) "")))
            phoneNumber = "";
        else if (phoneNumber.equals(StringDecoder.decode("")))
            phoneNumber = "";
        // When the number starts with a given prefix, every occurrence of one string is replaced
        // with another across the whole number, not just at its start.
        if (phoneNumber.startsWith(StringResolver.resolve((Object) ""))) {
            phoneNumber = phoneNumber.replace(StringDecoder.decode(""), StringResolver.resolve((Object) ""));
        }

        String operatorName = tm.getNetworkOperatorName();
        // The substring tests run in order and the first hit decides the code; when none match,
        // the code falls back to 76.
        if (operatorName.indexOf(StringDecoder.decode("")) != -1) {
            carrierCode = 83;
        } else if (operatorName.indexOf(StringResolver.resolve((Object) "")) != -1 || (operatorName.indexOf(StringDecoder.decode("")) == -1 && operatorName.indexOf(StringResolver.resolve((Object) "")) != -1)) {
            carrierCode = 75;
        } else if (operatorName.indexOf(StringDecoder.decode("")) != -1) {
            carrierCode = 76;
        } else {
            carrierCode = 76;
        }
        DebugLog.logError(new StringBuilder().insert(0, StringResolver.resolve((Object) "")).append(carrierCode).append(StringDecoder.decode("")).append(phoneNumber).append(StringResolver.resolve((Object) "")).append(tm.getNetworkOperator()).append(StringDecoder.decode("")).append(tm.getNetworkOperatorName()).append(StringResolver.resolve((Object) "")).toString());
    }

    public static byte getCarrierCode() {
        return carrierCode;
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Uses the caller's number as given, without the null and sentinel cleanup above, and derives
     * the carrier code from the operator name with the same ordered tests.
     */
    public static void load(String phone, Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        String operatorName = tm.getNetworkOperatorName();
        if (operatorName.indexOf(StringResolver.resolve((Object) "")) != -1)
            carrierCode = 83;
        else if (operatorName.indexOf(StringDecoder.decode("")) != -1 || (operatorName.indexOf(StringResolver.resolve((Object) "")) == -1 && operatorName.indexOf(StringDecoder.decode("")) != -1))
            carrierCode = 75;
        else if (operatorName.indexOf(StringResolver.resolve((Object) "")) != -1)
            carrierCode = 76;
        else
            carrierCode = 76;
        phoneNumber = phone;
        DebugLog.logError(new StringBuilder().insert(0, StringDecoder.decode("")).append(carrierCode).append(StringResolver.resolve((Object) "")).append(phoneNumber).append(StringDecoder.decode("")).toString());
    }

    /**
     * Creates a single object on the first call and returns it afterwards; it carries no state,
     * since every field of the class is static.
     */
    public static CarrierInfo getInstance() {
        if (instance == null) {
            instance = new CarrierInfo();
        }
        return instance;
    }

    public static int getDefaultState() {
        return STATE_OFF;
    }

    /**
     * Returns 75, one of the codes load can assign, without reading the device.
     */
    public static byte getDefaultCarrierCode() {
        return 75;
    }
}

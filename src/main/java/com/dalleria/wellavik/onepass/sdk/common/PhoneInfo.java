/*
 * Collects device and app facts for the SDK. These are build fields, phone number, network
 * operator name and carrier grouping from TelephonyManager, Android ID, ringer mode, app version
 * and a Base64-encoded Wi-Fi MAC address. Phone number, carrier and MAC results are cached in
 * static fields shared by every instance and by the static methods. A cached value is reused only
 * when it is non-null and non-empty, and clearCache empties all five caches so the next call
 * queries the system again. Where a lookup is wrapped in a try block, its exception is logged and
 * turned into null, zero or a fallback string.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.logger.OnePassLogger;

public class PhoneInfo {

    private static final String LOG_TAG = "RaonPhoneInfo";
    /**
     * Preference key under which saveImei and loadImei keep their value in the default
     * SharedPreferences.
     */
    private static final String IMEI_KEY = "onepass_sdk_imei";
    /**
     * Static caches live as long as the process, are shared by all instances, and are reset only
     * by clearCache.
     */
    private static String cachedNetworkOperator = null;
    private static String cachedMacAddress = null;
    private static String cachedPhoneNumber = null;
    private static String cachedCarrier = null;
    private static String cachedSimSerial = null;
    /**
     * Used by the instance methods to reach system services, the content resolver and the package
     * manager; they read it without a null check.
     */
    Context context;


    public PhoneInfo(Context context) {
        this.context = context;
    }

    /**
     * The Build getters return android.os.Build values for the running system image and need no
     * Context.
     */
    public String getDevice() {
        return Build.DEVICE;
    }

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public String getHost() {
        return Build.HOST;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public long getBuildTime() {
        return Build.TIME;
    }

    public String getUser() {
        return Build.USER;
    }

    public String getBuildId() {
        return Build.ID;
    }
    public String getPlaceholder() {
        String  str0="";
        String  result = str0;
        return result;
    }

    // TelephonyManager
    public String getPhoneNumber() {
        String  str2="";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str2), AuthPubKey.decodeString(str2));

        // Only a non-null, non-empty cached number short-circuits, so a failed or empty lookup is
        // retried on the next call.
        if (cachedPhoneNumber != null && !cachedPhoneNumber.isEmpty()) {
            String  str12="";
            OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str12), AuthPubKey.decodeString(str12));
            return cachedPhoneNumber;
        }

        String  str4="";
        OnePassLogger.i(PhoneInfo.LOG_TAG, StatusCode.xorString(str4), AuthPubKey.decodeString(str4));
        String  phoneNumber = null;
        try {
            String  str5="";
            // The service name comes from StatusCode.xorString; a null service or a failed cast
            // throws inside the try and is caught below.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StatusCode.xorString(str5));
            String  str6="";
            // getLine1Number can return null or throw SecurityException without phone permission;
            // a null makes startsWith throw, and the catch turns either case into null.
            phoneNumber = tm.getLine1Number();

            // When the prefix matches, replace removes every occurrence of the second string, not
            // only the leading one.
            if (phoneNumber.startsWith(AuthPubKey.decodeString(str6))) {
                String  str7="";
                phoneNumber = phoneNumber.replace(StatusCode.xorString(str7), "");
            }
        } catch (Exception ex) {
            String  str10="";
            OnePassLogger.e(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str10),
                    StatusCode.xorString(str10) + ex.getMessage());
            phoneNumber = null;
        }
        // The result overwrites the cache even when null, which the check above treats as not
        // cached.
        cachedPhoneNumber = phoneNumber;

        String  str10="";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str10), StatusCode.xorString(str10));
        return phoneNumber;
    }

    /**
     * Not cached: each call queries TelephonyManager again. The final log and null return are
     * reached only when the try block throws.
     */
    public String getNetworkOperatorName() {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));


        try {
            String  str2 = "";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(AuthPubKey.decodeString(str2));
            String  str3 = "";
            OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str3), AuthPubKey.decodeString(str3));
            return tm.getNetworkOperatorName();
        } catch (Exception ex) {
            String  str4 = "";
            OnePassLogger.e(PhoneInfo.LOG_TAG, StatusCode.xorString(str4),
                    AuthPubKey.decodeString(str4) + ex.getMessage());
        }

        String  str5 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str5), AuthPubKey.decodeString(str5));
        return null;
    }

    public String getCarrierCode() {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));

        if (cachedCarrier != null && !cachedCarrier.isEmpty()) {
            String  str11 = "";
            OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str11), StatusCode.xorString(str11));
            return cachedCarrier;
        }

        String  str2 = "";
        OnePassLogger.i(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str2), StatusCode.xorString(str2));

        String  carrier = null;
        try {
            String  str4 = "";
            // MCC + MNC of the current network operator
            TelephonyManager tm = (TelephonyManager) context.getSystemService(AuthPubKey.decodeString(str4));
            String  mccmnc = tm.getNetworkOperator();

            // getNetworkOperator yields the operator code as digits, for example "45005" parses to
            // 45005 and lands in the second group. An empty or non-numeric value makes parseInt
            // throw, and the catch maps it to null.
            int mccmncValue = Integer.parseInt(mccmnc);
            // Several codes share one branch, so 45003, 45005 and 45011 all give the same carrier
            // value; any parsable code not listed takes the default branch.
            switch (mccmncValue) {
                case 45002:
                case 45004:
                case 45008: {
                    carrier = "";
                    break;
                }
                case 45003:
                case 45005:
                case 45011: {
                    carrier = "";
                    break;
                }
                case 45006: {
                    carrier = "";
                    break;
                }
                default: {
                    carrier = "";
                    break;
                }
            }

        } catch (Exception ex) {
            String  str9 = "";
            OnePassLogger.e(PhoneInfo.LOG_TAG, StatusCode.xorString(str9),
                    AuthPubKey.decodeString(str9) + ex.getMessage());
            carrier = null;
        }

        // Overwrites the cache with whatever was computed, including null after a failure.
        cachedCarrier = carrier;

        String  str9 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str9), AuthPubKey.decodeString(str9));
        return carrier;
    }

    // Settings.Secure class
    public String getAndroidId() {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str0), AuthPubKey.decodeString(str0));

        // Settings.Secure.getString returns null when the key is absent. There is no try block
        // here, so a null context throws to the caller.
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                StatusCode.xorString(str0));

        String  str2 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str2), StatusCode.xorString(str2));

        return android_id;
    }

    // AudioManager
    public int getRingerMode() {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str0), AuthPubKey.decodeString(str0));

        String  str1 = "";
        AudioManager am = (AudioManager) context.getSystemService(StatusCode.xorString(str1));

        String  str2 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str2), StatusCode.xorString(str2));

        // Returns AudioManager's ringer-mode constant. With no try block, a null service throws to
        // the caller.
        return am.getRingerMode();
    }

    public String getVersionName() {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));
        String  versionName = null;
        try {
            // Flag 0 requests no extra package data; only versionName is read, and it may itself
            // be null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            String  str2 = "";
            OnePassLogger.e(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str2),
                    StatusCode.xorString(str2) + ex.getMessage());
            String  str3 = "";
            String  str4="";
            OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str3), StatusCode.xorString(str4));
            // On NameNotFoundException the method returns the string from AuthPubKey.decodeString
            // instead of null and skips the closing log.
            String  returnMessage=AuthPubKey.decodeString("");

            return returnMessage;
        }

        String  str4="";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str4), AuthPubKey.decodeString(str4));

        return versionName;
    }


    /**
     * Same lookup through an Activity. GET_META_DATA adds metadata that is never read here, and a
     * missing package also yields the AuthPubKey.decodeString fallback.
     */
    public static String getVersionName(Activity activity) {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));
        String  versionName = null;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            String  str2 = "";
            OnePassLogger.e(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str2), StatusCode.xorString(str2) + ex.getMessage());
            versionName =AuthPubKey.decodeString("");

            return versionName;
        }

        String  str3="";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str3), AuthPubKey.decodeString(str3));

        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails, since code keeps its initial value.
     */
    public static int getVersionCode(Activity activity) {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));

        int code = 0;
        try {
            int intValue = 0;
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), intValue);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            String  str2 = "";
            OnePassLogger.e(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str2), StatusCode.xorString(str2) + ex.getMessage());
        }
        String  str4 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str4), StatusCode.xorString(str4));

        return code;
    }

    public static String getMacAddress2(Context context) {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str0), AuthPubKey.decodeString(str0));

        // The cached value is already Base64-encoded and is returned as is.
        if (cachedMacAddress != null && !cachedMacAddress.isEmpty()) {
            String  str11 = "";
            OnePassLogger.i(PhoneInfo.LOG_TAG, StatusCode.xorString(str11),
                    AuthPubKey.decodeString(str11) + cachedMacAddress);
            OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str11), AuthPubKey.decodeString(str11));
            return PhoneInfo.cachedMacAddress;
        }

        byte[] macAddressBase64 = null;

        String  str2 = "";
        OnePassLogger.i(PhoneInfo.LOG_TAG, StatusCode.xorString(str2), AuthPubKey.decodeString(str2));
        String  wifiservice = "";
        WifiManager manager = (WifiManager) context.getSystemService(StatusCode.xorString(wifiservice));
        WifiInfo info = manager.getConnectionInfo();
        // getMacAddress may return null; that path returns early without touching the cache, so
        // the next call looks the address up again.
        String  macAdr = info.getMacAddress();
        if (macAdr == null) {
            String  str6 = "";
            OnePassLogger.w(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str6), StatusCode.xorString(str6));
            String  str7 = "";
            OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str7), StatusCode.xorString(str7));
            String  str8 = "";
            return str8;
        }

        // Flag 0 is Base64.DEFAULT, which ends its output with a line break. The text of the
        // address is encoded, not its octets: a 17-character "aa:bb:cc:dd:ee:ff" becomes 24 Base64
        // characters plus the newline.
        macAddressBase64 = Base64.encode(macAdr.getBytes(), 0);
        cachedMacAddress = new String(macAddressBase64);

        String  str9 = "";
        OnePassLogger.i(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str9), StatusCode.xorString(str9) + cachedMacAddress);

        String  str11 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str11), StatusCode.xorString(str11));

        return PhoneInfo.cachedMacAddress;
    }


    /**
     * A null context returns the local literal before delegating; otherwise the ID from
     * RaonUtil.getDeviceID is returned unchanged.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            String  str1 = "";
            OnePassLogger.w(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str1),
                    StatusCode.xorString(str1));
            String  str2 = "";
            return str2;
        }
        String deviceId = RaonUtil.getDeviceID(context);

        return deviceId;
    }


    @SuppressWarnings("deprecation")
    private static void saveImei(final String imei, final Context context) {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));
        OnePassLogger.i(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0),
                StatusCode.xorString(str0) + imei);

        // The value is logged at info level before storing. commit writes synchronously, so a
        // following loadImei sees the new value.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(IMEI_KEY, imei);
        editor.commit();

        OnePassLogger.d(PhoneInfo.LOG_TAG, AuthPubKey.decodeString(str0), StatusCode.xorString(str0));
    }

    @SuppressWarnings("deprecation")
    private static String loadImei(final Context context) {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str0), AuthPubKey.decodeString(str0));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String  imei  = "";
        // When the key was never saved, the method returns the initial local value rather than
        // reading the preference.
        if (prefs.contains(IMEI_KEY)) {
            String  str2 = "";
            imei = prefs.getString(IMEI_KEY, str2);
        }

        String  str2 = "";
        OnePassLogger.i(PhoneInfo.LOG_TAG, StatusCode.xorString(str2), AuthPubKey.decodeString(str2) + imei);
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str2), AuthPubKey.decodeString(str2));

        return imei;
    }

    /**
     * Resets all five static caches, so the next phone number, carrier or MAC request queries the
     * system again.
     */
    public static void clearCache() {
        String  str0 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str0), AuthPubKey.decodeString(str0));
        cachedNetworkOperator = null;
        cachedSimSerial = null;
        cachedMacAddress = null;
        cachedPhoneNumber = null;
        cachedCarrier = null;

        String  str2 = "";
        OnePassLogger.d(PhoneInfo.LOG_TAG, StatusCode.xorString(str2), AuthPubKey.decodeString(str2));
    }
}

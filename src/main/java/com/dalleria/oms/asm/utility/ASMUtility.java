/*
 * Static helpers that hash an app's signing certificate, build an access token by hashing encoded
 * fields, and choose a wrap key for PassCodeCipher encryption and decryption. Device identifiers
 * come from TelephonyManager and Settings.Secure and are cached in the default SharedPreferences
 * through readPreference and writePreference, so later calls return the stored value instead of
 * asking the platform again. GetRealWrapKey relies on getImei and falls back to getDeviceID.
 * getDeviceID in turn uses getImei and GetSimSerial, or getDeviceUUID, depending on SDK level.
 * Other helpers probe for classes by reflection, look up resource IDs and inspect the build brand.
 */
package com.dalleria.oms.asm.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.constants.TlvException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.ASMConst;
import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.auth.utility.crypto.BigIntMath;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

/**
 * 내부 동작에 필요한 유틸의 모음.
 */
public class ASMUtility {

    private static final String logTag = "ASMUtility";

    /**
     * Preference keys for the cached identifiers. getImei checks the OMS IMEI key before the SDK
     * one, but it only ever writes the SDK key.
     */
    private static final String KEY_SDK_IMEI = "onepass_sdk_imei";
    private static final String KEY_OMS_IMEI = "onepass_oms_imei";
    private static final String KEY_DEVICE_ID = "onepass_sdk_deviceid";
    private static final String KEY_ANDROID_ID = "onepass_sdk_androidid";
    private static final String KEY_SIM_SERIAL = "onepass_sdk_simserail";

    /**
     * Only a positive result is remembered here, so a failed class lookup is retried on every call
     * to isLoadedSamsungPass.
     */
    private static boolean samsungPassLoaded = false;

    /**
     * Linear scan of ASMConst.aaidsPrivAuthnr with a case-sensitive equals, stopping at the first
     * match.
     */
    public static boolean isPrivateCertAuthnr(String targetId) {
        boolean isPrivCert = false;
        for (String eachAaid : ASMConst.aaidsPrivAuthnr) {
            if (eachAaid.equals(targetId)) {
                isPrivCert = true;
                break;
            }
        }
        return isPrivCert;
    }

    /**
     * The four fields are combined by HexEncoder.encode and the result is hashed with
     * hashWithSHA256, giving a 32-byte SHA-256 token. If hashing throws TlvException, the error is
     * logged and null is returned instead of an exception.
     */
    public static byte[] generateKHAccessToken(byte[] aaid, byte[] asmVersion, byte[] callerID, byte[] facedId) {
        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        byte[] token = null;

        byte[] input = HexEncoder.encode(aaid, asmVersion, callerID, facedId);
        try {
            token = ASMUtility.hashWithSHA256(input);
        } catch (TlvException e) {
            OnePassLogger.e(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString("") + e.getMessage());
        }

        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
        return token;
    }

    /**
     * Returns a digest of the signing certificate of the first package that shares this app's uid,
     * or null if any lookup, parse or digest step fails. getASMFacetID repeats the same steps for
     * an Activity. Its first try block catches only NameNotFoundException, while this one also
     * catches any other Exception.
     */
    public static byte[] getCallerID(Context context) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        int uid;

        try {
            String packagName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packagName, PackageManager.GET_META_DATA);
            uid = ai.uid;
        } catch (PackageManager.NameNotFoundException ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + ex.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        } catch (Exception ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + ex.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        }

        // Several packages can share one uid. Only the first entry returned is used below.
        String[] foundPackages = context.getPackageManager().getPackagesForUid(uid);

        if (foundPackages == null) {
            OnePassLogger.w(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        }

        try {
            // Only the first signature of that package is read. Its raw bytes are parsed as a
            // certificate and re-encoded before hashing, so the digest covers the certificate's
            // encoded form.
            byte[] rawSigning = context.getPackageManager().getPackageInfo(foundPackages[0], PackageManager.GET_SIGNATURES).signatures[0].toByteArray();

            InputStream is = new ByteArrayInputStream(rawSigning);
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance(BigIntMath.decodeString("")).generateCertificate(is);

            MessageDigest digester = MessageDigest.getInstance(DeregisterIn.decodeString(""));
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return digester.digest(cert.getEncoded());
        } catch (Exception ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + ex.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        }
    }

    /**
     * Same uid, package, signature and digest sequence as getCallerID, reached through the
     * Activity's PackageManager.
     */
    public static byte[] getASMFacetID(Activity activity) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        int uid;

        try {
            String packagName = activity.getPackageName();
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packagName, PackageManager.GET_META_DATA);
            uid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + e.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        }

        String[] foundPackages = activity.getPackageManager().getPackagesForUid(uid);

        if (foundPackages == null) {
            OnePassLogger.w(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        }

        try {
            byte[] rawSigning = activity.getPackageManager().getPackageInfo(foundPackages[0], PackageManager.GET_SIGNATURES).signatures[0].toByteArray();

            InputStream is = new ByteArrayInputStream(rawSigning);
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance(BigIntMath.decodeString("")).generateCertificate(is);

            MessageDigest digester = MessageDigest.getInstance(DeregisterIn.decodeString(""));
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return digester.digest(cert.getEncoded());
        } catch (Exception ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + ex.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return null;
        }
    }


    /**
     * Returns the bytes of a fixed decoded string using the platform default charset. The result
     * does not depend on the context argument.
     */
    public static byte[] getPersonaId(Context context) {
        String applicationSign = BigIntMath.decodeString("");

        return applicationSign.getBytes();
    }

    /**
     * Loads a class by a decoded name, creates it with its no-argument constructor, and invokes a
     * public method taking two String parameters with jsonParams and basename64Params. The return
     * value is cast to String. If loading, instantiation or invocation throws, the exception is
     * logged and null is returned.
     */
    public static String getNewFinalChallengeParmas(String jsonParams, String basename64Params) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

        Object newfinal = null;
        try {
            Class<?> newFinal = Class.forName(BigIntMath.decodeString(""));
            if (newFinal == null) {
                OnePassLogger.w(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
                OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
                return null;
            }

            Object newFinalObj = newFinal.newInstance();
            if (newFinalObj == null) {
                OnePassLogger.w(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
                OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
                return null;
            }

            Method challengeMethod = newFinalObj.getClass().getMethod(DeregisterIn.decodeString(""), String.class, String.class);
            if (challengeMethod == null) {
                OnePassLogger.w(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
                OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
                return null;
            }

            newfinal = challengeMethod.invoke(newFinalObj, jsonParams, basename64Params);
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return (String) newfinal;
        } catch (Exception ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + ex.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        }

        return (String) newfinal;
    }

    /**
     * Resolves a resource by name and type inside this app's own package. Resources.getIdentifier
     * returns 0 when no such resource exists.
     */
    public static int getResourceID(String type, String name, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static boolean isLoadedSamsungPass() {
        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
        if (samsungPassLoaded) {
            OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
            OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
            return true;
        }

        try {
            // Class.forName throws ClassNotFoundException rather than returning null when the
            // class is absent, so the catch block below is the normal negative path.
            Class<?> passClazz = Class.forName(DeregisterIn.decodeString(""));
            if (passClazz != null) {
                OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
                samsungPassLoaded = true;
                OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
                return true;
            }
        } catch (Exception ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + ex.getMessage());
        }
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        return false;
    }

    /**
     * Wraps NoSuchAlgorithmException in TlvException so callers handle a single checked exception
     * type. The result is always 32 bytes when it succeeds.
     */
    public static byte[] hashWithSHA256(byte[] message) throws TlvException {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        byte[] messageDigest = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            digester.update(message);
            messageDigest = digester.digest();
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + e.getMessage());
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            throw new TlvException(BigIntMath.decodeString(""));
        }


        return messageDigest;
    }

    /**
     * Thin delegate to PassCodeCipher. decryptwithWrapKey reverses it only when given the same
     * wrapkey bytes, so the key source must stay stable between the two calls.
     */
    public static byte[] encryptwithWrapKey(byte[] input, byte[] wrapkey) throws TlvException {
        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
        return PassCodeCipher.encrypt(input, wrapkey);
    }

    public static byte[] decryptwithWrapKey(byte[] input, byte[] wrapkey) throws TlvException {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        return PassCodeCipher.decrypt(input, wrapkey);
    }

    /**
     * Either field matching its decoded value case-insensitively is enough to return true. A null
     * brand or manufacturer returns false.
     */
    public static boolean isSamsungDevice() {
        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString("") + brand);
        OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString("") + manufacturer);
        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        if (brand == null || manufacturer == null) {
            return false;
        }

        return (brand.compareToIgnoreCase(DeregisterIn.decodeString("")) == 0) || (manufacturer.compareToIgnoreCase(BigIntMath.decodeString("")) == 0);
    }

    /**
     * Lookup order is the OMS preference, then the SDK preference, then
     * TelephonyManager.getDeviceId. A cached empty string counts as missing, so the platform is
     * queried again on the next call.
     */
    private static String getImei(Context context) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        String imei = readPreference(KEY_OMS_IMEI, context);
        if (imei != null && !imei.isEmpty()) {
            OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return imei;
        }

        imei = readPreference(KEY_SDK_IMEI, context);

        if (imei != null && !imei.isEmpty()) {
            OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
            return imei;
        }

        imei = "";
        try {
            // String concatenation turns a null device ID into the text "null" rather than a null
            // reference. If the call throws, imei stays empty.
            imei = "" + ((TelephonyManager) context.getSystemService(BigIntMath.decodeString(""))).getDeviceId();
        } catch (Exception ex) {
            OnePassLogger.e(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString("") + ex.getMessage());

        }

        OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        // The value is stored even when it is empty or "null". That lets an empty result be
        // retried on the next call, while a "null" text is reused as it stands.
        writePreference(KEY_SDK_IMEI, imei, context);

        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        return imei;
    }

    // The IMEI serves as wrap key; the device ID is used when no usable IMEI is available.
    public static byte[] GetRealWrapKey(Context context) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

        String imei = getImei(context);
        // The IMEI bytes, in the default charset, become the key only when the IMEI is non-empty
        // and differs, ignoring case, from both decoded values. Otherwise the key is the cached or
        // freshly built Base64 device ID from getDeviceID.
        byte[] result = imei != null && !imei.isEmpty() && !BigIntMath.decodeString("").equalsIgnoreCase(imei)
                && !DeregisterIn.decodeString("").equalsIgnoreCase(imei) ? imei.getBytes() : getDeviceID(context);

        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        return result;
    }

    /**
     * Follows the same cache pattern as getImei: a non-empty stored serial is returned at once.
     * Otherwise TelephonyManager.getSimSerialNumber is queried, and a null from it becomes the
     * text "null". Whatever results is stored and returned.
     */
    public static String GetSimSerial(Context context) {

        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
        String result = "";

        result = readPreference(KEY_SIM_SERIAL, context);
        if (result != null && !result.isEmpty()) {
            return result;
        }

        try {
            result = "" + ((TelephonyManager)
                    context.getSystemService(DeregisterIn.decodeString("")))
                    .getSimSerialNumber();
        } catch (Exception ex) {
            OnePassLogger.e(logTag, BigIntMath.decodeString("") , DeregisterIn.decodeString("") + ex.getMessage());

        }

        OnePassLogger.i(logTag, BigIntMath.decodeString("") , DeregisterIn.decodeString(""));

        writePreference(KEY_SIM_SERIAL, result, context);

        OnePassLogger.d(logTag, BigIntMath.decodeString("") , DeregisterIn.decodeString(""));

        return result;
    }

    /**
     * Passing a null IMEI makes the overload below call getImei itself on SDK 28 and lower.
     */
    public static byte[] getDeviceID(Context context) {
        return ASMUtility.getDeviceID(null, context);
    }

    /**
     * A cached value under KEY_DEVICE_ID is returned at once, so the imei argument only matters
     * the first time an ID is built. The stored value is Base64 text, so the returned bytes are
     * the Base64 characters, not the raw UUID string.
     */
    public static byte[] getDeviceID(String imei, Context context) {
        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
        String deviceUuid = readPreference(KEY_DEVICE_ID, context);
        OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        if (deviceUuid != null && !deviceUuid.isEmpty()) {
            OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
            OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));
            return deviceUuid.getBytes();
        }


        byte[] deviceID = null;

        String deviceUUID = "";

        try {

            // On SDK 28 and below, the UUID is built from the hash codes of the Android ID, IMEI
            // and SIM serial. Newer levels use getDeviceUUID instead.
            if (Build.VERSION.SDK_INT <= 28) {
                if (imei == null) {
                    imei = getImei(context);
                }

                OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

                String simSerailNumber = GetSimSerial(context);
                OnePassLogger.i(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

                String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), DeregisterIn.decodeString(""));

                OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

                // The high 64 bits are the Android ID hash. The low 64 bits put the IMEI hash in
                // the upper half and OR in the SIM serial hash. Example: IMEI hash 0x00000001 and
                // serial hash 0x00000002 give low bits 0x0000000100000002.
                UUID deviceUuid2 = new UUID(androidId.hashCode(),
                        ((long) imei.hashCode() << 32) | simSerailNumber.hashCode());

                deviceUUID = deviceUuid2.toString();
            } else {
                deviceUUID = getDeviceUUID(context);
            }

            // NO_WRAP keeps the Base64 output on a single line with no line breaks, so the stored
            // string and the returned bytes hold nothing beyond the encoding itself.
            deviceID = android.util.Base64.encode(deviceUUID.getBytes(), android.util.Base64.NO_WRAP);
        } catch (Exception exception) {
            OnePassLogger.e(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + exception.getMessage());
        }

        writePreference(KEY_DEVICE_ID, new String(deviceID), context);

        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

        return deviceID;
    }

    /**
     * Despite its key name, KEY_ANDROID_ID caches a UUID string, not the raw Android ID. On a
     * cache miss, the Android ID is hashed into a name-based UUID with UUID.nameUUIDFromBytes,
     * unless it equals a decoded value.
     */
    public static String getDeviceUUID(Context context) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        UUID uuid = null;

        String androidId = readPreference(KEY_ANDROID_ID, context);

        if (androidId == null || androidId.isEmpty()) {
            androidId = Settings.Secure.getString(context.getContentResolver(), BigIntMath.decodeString(""));
            try {
                if (!DeregisterIn.decodeString("").equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes(BigIntMath.decodeString("")));
                } else {
                    // For that special value the telephony device ID is hashed instead. A random
                    // UUID is used when that ID is null or any step throws. Because the result is
                    // persisted, even a random UUID stays the same until preferences are cleared.
                    final String deviceId = ((TelephonyManager) context.getSystemService(DeregisterIn.decodeString("")))
                            .getDeviceId();
                    uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes(BigIntMath.decodeString(""))) : UUID.randomUUID();
                }
            } catch (Exception exception) {
                OnePassLogger.e(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString("") + exception.getMessage());
                uuid = UUID.randomUUID();
            }

            // Stored in UUID form so that the cached value can be parsed back below.
            writePreference(KEY_ANDROID_ID, uuid.toString(), context);
        } else {
            uuid = java.util.UUID.fromString(androidId);
        }

        OnePassLogger.d(logTag, DeregisterIn.decodeString(""), BigIntMath.decodeString(""));

        return uuid.toString();
    }


    /**
     * commit writes synchronously and blocks until the value reaches storage. This means a value
     * written here is already persisted before getImei, GetSimSerial or getDeviceID returns it.
     */
    private static void writePreference(String key, String value, Context context) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + key);
        OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();

        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
    }

    /**
     * Returns an empty string when the key is absent, and getString defaults to empty as well.
     * Callers test isEmpty to decide whether to query the platform again.
     */
    private static String readPreference(String key, Context context) {
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

        OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString("") + key);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String pref_value = "";
        if (pref.contains(key))
            pref_value = pref.getString(key, "");

        OnePassLogger.i(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));
        OnePassLogger.d(logTag, BigIntMath.decodeString(""), DeregisterIn.decodeString(""));

        return pref_value;
    }


}

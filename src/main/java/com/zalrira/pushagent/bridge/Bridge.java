/*
 * Wraps a native library that is loaded when the class initializes, and exposes static encode,
 * decode, encrypt and decrypt calls that forward to the JniInterfaces singleton. Each forwarding
 * method catches UnsatisfiedLinkError, calls load() again and returns null for that call. Callers
 * must treat null as failure, and a later call may still succeed. getConfig keeps the native
 * configuration object in a static field once it has loaded and reads string parts from it by
 * index. The two checkParam overloads check identifier lengths and emptiness and log the result.
 */
package com.zalrira.pushagent.bridge;

import com.zalrira.pushagent.bridge.apis.JniInterfaces;
import com.zalrira.pushagent.bridge.apis.ObjConfig;
import com.zalrira.pushagent.bridge.apis.ObjDID;
import com.zalrira.pushagent.bridge.apis.ObjMID;
import com.zalrira.pushagent.bridge.apis.ObjMSG;
import com.zalrira.pushagent.bridge.apis.ObjRIP;
import com.zalrira.pushagent.bridge.apis.ObjRead;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;

public class Bridge {
    private static final String TAG = "Bridge";

    /**
     * Indexes for getConfig. They address the parts list of the cached config's MessageData, so an
     * index beyond the list size yields null rather than an exception.
     */
    public static final int CONFIG_KEY_PARAM_0 = 0;
    public static final int CONFIG_KEY_PARAM_1 = 1;
    public static final int CONFIG_KEY_PARAM_2 = 2;

    /**
     * Short library name passed to System.loadLibrary, which maps it to the platform file name,
     * for example libNtiusPush.so on Android.
     */
    private static final String FILE_NAME_SO = "NtiusPush";

    static {
        // A load failure here is only logged, so the class still initializes. Each later native
        // call then goes through its own catch and calls load() again.
        load();
    }

    /**
     * Stays null until jni_load_config returns a non-null object, and nothing here clears it.
     * After that it is reused for every getConfig call in the process.
     */
    private static ObjConfig gObjConfig;

    /**
     * Accepts only a non-empty bankCode of exactly 20 characters and a non-empty custId of at most
     * 10. For example, custId "1234567890" passes and an 11-character custId fails. Both inputs
     * are written verbatim to the verbose log.
     */
    public static boolean checkParam(String bankCode, String custId) {
        boolean ret = false;
        if (!IPHString.isEmpty(bankCode) && bankCode.length() == 20 && !IPHString.isEmpty(custId) && custId.length() <= 10) {
            ret = true;
        }
        IPHLog.v(TAG, "checkParam("+bankCode+", "+custId+") return " + ret);
        return ret;
    }

    /**
     * Five-argument variant with its own limits: bankCode exactly 24 characters, customerId 1 to
     * 70, acctType exactly 14, acctNumber non-empty, and userData accepted by IPHString.isNumeric.
     * Any single failure returns false.
     */
    public static boolean checkParam(String bankCode, String customerId, String acctType, String acctNumber, String userData) {
        boolean ret = false;
        if (!IPHString.isEmpty(bankCode) && bankCode.length() == 24 &&
                !IPHString.isEmpty(customerId) && customerId.length() <= 70 &&
                !IPHString.isEmpty(acctType) && acctType.length() == 14 &&
                !IPHString.isEmpty(acctNumber) && IPHString.isNumeric(userData)) {
            ret = true;
        }
        IPHLog.v(TAG, "checkParam("+bankCode+", "+customerId+", "+acctType+", "+acctNumber+", "+userData+") return " + ret);
        return ret;
    }

    public static byte[] encodeRead(String serialNo, String stb, String createdAt, String hmac, int code) {
        try {
            // On a missing native symbol or library, load() is retried so that later calls may
            // succeed, and this call returns null. Every forwarding method below follows the same
            // pattern.
            return JniInterfaces.getInstance().jni_encode_read(serialNo, stb, createdAt, hmac, code);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    /**
     * Encode read message extended
     */
    public static byte[] encodeReadExt(String serialNo, String stb, String createdAt, String hmac, int code, int rip) {
        try {
            // Same contract as encodeRead; the extra rip value is passed unchanged to the native
            // side.
            return JniInterfaces.getInstance().jni_encode_read_ext(serialNo, stb, createdAt, hmac, code, rip);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static byte[] encrypt(byte[] body) {
        try {
            return JniInterfaces.getInstance().jni_crypto_encrypt(body);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static byte[] decrypt(byte[] body) {
        try {
            return JniInterfaces.getInstance().jni_crypto_decrypt(body);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static ObjMSG decodeMSG(byte[] body, int rpidx) {
        try {
            // rpidx is passed unchanged to the native decoder. A link failure gives null instead
            // of an ObjMSG.
            return JniInterfaces.getInstance().jni_decode_msg(body, rpidx);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static byte[] encodeMSGRsp(String msg_id, int ec) {
        try {
            return JniInterfaces.getInstance().jni_encode_msg_rsp(msg_id, ec);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static byte[] encodeMSG(String msg_id, String dev_id) {
        try {
            return JniInterfaces.getInstance().jni_encode_msg(msg_id, dev_id);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static ObjRead decodeRead(byte[] body) {
        try {
            return JniInterfaces.getInstance().jni_decode_read(body);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static ObjRIP decodeRIP(byte[] body, int rpidx) {
        try {
            return JniInterfaces.getInstance().jni_decode_rip(body, rpidx);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static byte[] encodeDID(String bankCode, String customerId, String acctType, String acctNumber) {
        try {
            return JniInterfaces.getInstance().jni_encode_did(bankCode, customerId, acctType, acctNumber);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static ObjDID decodeDID(byte[] body) {
        try {
            return JniInterfaces.getInstance().jni_decode_did(body);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static byte[] encodeMID(int ec, String server_data, String sql_data) {
        try {
            return JniInterfaces.getInstance().jni_encode_mid(ec, server_data, sql_data);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static ObjMID decodeMID(byte[] body, int rpidx) {
        try {
            return JniInterfaces.getInstance().jni_decode_mid(body, rpidx);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            return null;
        }
    }

    public static String getConfig(int key) {
        String val = null;
        // Returns null in two cases: the library is missing, or any other exception occurs, such
        // as a NullPointerException when the native loader produced no config object. In the
        // second case the stack trace is printed.
        try {
            if (gObjConfig == null) {
                gObjConfig = JniInterfaces.getInstance().jni_load_config();
            }
            // A key that is out of range does not throw here, because MessageData.getPart catches
            // the error itself and returns null.
            val = gObjConfig.data.getPart(key);
        } catch (UnsatisfiedLinkError ignored) {
            load();
            val = null;
        } catch (Exception e) {
            e.printStackTrace();
            val = null;
        }
        IPHLog.v(TAG, "getConfig("+key+")");
        return val;
    }

    /**
     * Package-private, so the forwarding methods and other bridge classes can retry. A failure is
     * logged at error level and not rethrown.
     */
    static void load() {
        try {
            System.loadLibrary(FILE_NAME_SO);
        } catch (UnsatisfiedLinkError e) {
            IPHLog.e(TAG, "load() UnsatisfiedLinkError");
        }
    }
}

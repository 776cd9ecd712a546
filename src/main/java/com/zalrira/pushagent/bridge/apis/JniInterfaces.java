package com.zalrira.pushagent.bridge.apis;

/**
 * The native push codec in libNtiusPush, which Bridge loads. Each method throws
 * UnsatisfiedLinkError while the library is not loaded.
 */
public class JniInterfaces {

    private static class InstanceHolder {
        private static final JniInterfaces INSTANCE = new JniInterfaces();
    }

    public static JniInterfaces getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public native byte[] jni_encode_read(String serialNo, String stb, String createdAt, String hmac, int code);

    public native byte[] jni_encode_read_ext(String serialNo, String stb, String createdAt, String hmac, int code, int rip);

    public native byte[] jni_crypto_encrypt(byte[] body);

    public native byte[] jni_crypto_decrypt(byte[] body);

    public native ObjMSG jni_decode_msg(byte[] body, int rpidx);

    public native byte[] jni_encode_msg_rsp(String msg_id, int ec);

    public native byte[] jni_encode_msg(String msg_id, String dev_id);

    public native ObjRead jni_decode_read(byte[] body);

    public native ObjRIP jni_decode_rip(byte[] body, int rpidx);

    public native byte[] jni_encode_did(String bankCode, String customerId, String acctType, String acctNumber);

    public native ObjDID jni_decode_did(byte[] body);

    public native byte[] jni_encode_mid(int ec, String server_data, String sql_data);

    public native ObjMID jni_decode_mid(byte[] body, int rpidx);

    public native ObjConfig jni_load_config();
}

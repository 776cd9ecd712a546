package com.dalleria.ksw;

/**
 * Values that the certificate issue calls pass: new or recovered certificate, and the password mode
 * of the key that is saved.
 */
public final class RSKSWDefine {

    public static final int CERT_NEW = 0;
    public static final int CERT_RECOVERY = 1;

    public static final int RSKSWConstCertMode_BIO_PIN = 0x6509;

    private RSKSWDefine() {
    }
}

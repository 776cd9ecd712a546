package com.dalleria.ksdevice;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 over the data given to update.
 */
public class KSDHmacSha {

    private static final String ALGORITHM = "HmacSHA256";

    private final Mac mac;

    public KSDHmacSha(byte[] key) throws GeneralSecurityException {
        mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key, ALGORITHM));
    }

    public void update(byte[] data) {
        mac.update(data);
    }

    public byte[] doFinal() {
        return mac.doFinal();
    }
}

package com.dalleria.oms.auth.utility.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps and unwraps the records that the secure channel exchanges for a certificate: AES-CBC under a key that
 * PBKDF2 (HMAC-SHA1, the certificate's folder as salt) makes from the password; keySize 128 takes a 128-bit key,
 * any other a 256-bit one. keyRecord tells a key record from a certificate; both are wrapped the same way.
 */
public final class KeyOperations {

    private static final int ITERATIONS = 1024;

    private KeyOperations() {
    }

    public static byte[] wrap(byte[] data, String path, byte[] password, int keySize, boolean keyRecord) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, path, password, keySize);
    }

    public static byte[] unwrap(byte[] data, String path, byte[] password, int keySize, boolean keyRecord) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, path, password, keySize);
    }

    private static byte[] run(int mode, byte[] data, String path, byte[] password, int keySize) throws Exception {
        char[] chars = new String(password, StandardCharsets.ISO_8859_1).toCharArray();
        PBEKeySpec spec = new PBEKeySpec(chars, path.getBytes(StandardCharsets.UTF_8), ITERATIONS, keySize == 128 ? 128 : 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }
}

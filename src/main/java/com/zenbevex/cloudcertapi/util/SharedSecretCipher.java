/*
 * Encrypts and decrypts a key under a shared secret with AES-256 from CryptoUtils, producing and
 * expecting a 16-byte IV followed directly by the ciphertext. The AES key is not the secret itself
 * but a SHA-256 hash over the secret, a fixed 4-byte block index and the IV. Each IV therefore
 * gives a different key.
 */
package com.zenbevex.cloudcertapi.util;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.jose4j.base64url.Base64Url;

public class SharedSecretCipher {
    /**
     * The big-endian value 1, hashed between the secret and the IV.
     */
    private static final byte[] blockIndex = new byte[]{0x00, 0x00, 0x00, 0x01};

    private static final byte[] deriveKey(byte[] sharedSecret, byte[] iv) throws NoSuchAlgorithmException {
        return CryptoUtils.hashWithSHA256(sharedSecret, blockIndex, iv);
    }

    public static byte[] decrypt(byte[] sharedSecret, byte[] input) throws GeneralSecurityException {
        ByteBuffer buf = ByteBuffer.wrap(input);
        byte[] iv = new byte[16];
        // An input under 16 bytes makes this get throw BufferUnderflowException; a 48-byte input
        // gives a 16-byte IV and 32 ciphertext bytes.
        buf.get(iv);

        byte[] cipheredKey = new byte[buf.remaining()];
        buf.get(cipheredKey);

        byte[] derivedKey = deriveKey(sharedSecret, iv);
        byte[] key = CryptoUtils.decryptWtihAES256(derivedKey, iv, cipheredKey);

        return key;
    }

    /**
     * Only the decrypted key is Base64Url-encoded; the input is still the raw IV-plus-ciphertext
     * bytes.
     */
    public static String decryptBase64Url(byte[] sharedSecret, byte[] input) throws GeneralSecurityException {
        byte[] decryptedKey = decrypt(sharedSecret, input);
        String base64urlKey = Base64Url.encode(decryptedKey);
        return base64urlKey;
    }

    public final static byte[] encrypt(byte[] sharedSecret, byte[] key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        // A fresh random IV on each call means encrypting the same key twice gives different
        // output.
        SecureRandom rnd = SecureRandom.getInstance("SHA1PRNG");
        rnd.nextBytes(iv);

        byte[] derivedKey = deriveKey(sharedSecret, iv);
        byte[] cipheredKey = CryptoUtils.encryptWithAES256(derivedKey, iv, key);

        ByteBuffer buf = ByteBuffer.allocate(iv.length + cipheredKey.length);
        buf.put(iv);
        buf.put(cipheredKey);

        byte[] output = buf.array();
        return output;
    }

    public final static String encryptBase64Url(byte[] sharedSecret, byte[] key) throws GeneralSecurityException {
        return Base64Url.encode(encrypt(sharedSecret, key));
    }

}

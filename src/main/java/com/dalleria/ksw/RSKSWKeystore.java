package com.dalleria.ksw;

import android.content.Context;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Secrets kept under a key of the Android key store (AES-CBC, one key per alias), and the device id
 * that bio-PIN passwords carry.
 */
public abstract class RSKSWKeystore {

    public static final String KEY_STORE = "AndroidKeyStore";
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /** the cipher of the last encryption; its IV goes with the data */
    protected Cipher cipher;
    protected Context messageType;

    private static SecretKey key(String alias) throws GeneralSecurityException, java.io.IOException {
        KeyStore store = KeyStore.getInstance(KEY_STORE);
        store.load(null);
        if (store.containsAlias(alias)) {
            return (SecretKey) store.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        return generator.generateKey();
    }

    /** Encrypts data under the alias's key; the IV that the key store chose is copied into iv. */
    protected byte[] encrypt(String alias, byte[] iv, byte[] data) throws RSKSWException {
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(alias));
            byte[] out = cipher.doFinal(data);
            System.arraycopy(cipher.getIV(), 0, iv, 0, Math.min(iv.length, cipher.getIV().length));
            return out;
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            cipher = null;
            throw new RSKSWException(-8072, String.valueOf(e.getMessage()));
        }
    }

    /** The secret, or null when the alias's key does not open it. */
    protected byte[] decrypt(String alias, byte[] iv, byte[] encrypted) {
        try {
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.DECRYPT_MODE, key(alias), new IvParameterSpec(iv));
            return c.doFinal(encrypted);
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            RSKSWLog.printStackTrace(e);
            return null;
        }
    }

    /** SHA-256 of the device's Android id. */
    public static byte[] generateDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            return MessageDigest.getInstance("SHA-256").digest(String.valueOf(androidId).getBytes());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String keystoreLabel(String s) {
        return s;
    }
}

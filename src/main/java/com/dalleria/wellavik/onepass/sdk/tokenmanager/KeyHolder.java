package com.dalleria.wellavik.onepass.sdk.tokenmanager;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dalleria.common.error.OPException;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The device's RSA key pair in the Android key store (one for tokens, one for bio tokens): data
 * wrapped with its public key opens only with its private key. The static methods encrypt for the
 * server with the public key that it sent.
 */
public class KeyHolder {
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String TOKEN_ALIAS = "onepass_token_key";
    private static final String BIO_ALIAS = "onepass_bio_token_key";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final String alias;

    public KeyHolder(Context context) {
        this(context, false);
    }

    public KeyHolder(Context context, boolean bio) {
        alias = bio ? BIO_ALIAS : TOKEN_ALIAS;
    }

    private KeyStore.PrivateKeyEntry entry() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE);
            generator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            generator.generateKeyPair();
        }
        return (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
    }

    public PublicKey getPublicKey() {
        try {
            return entry().getCertificate().getPublicKey();
        } catch (Exception e) {
            return null;
        }
    }

    /** The data wrapped with the device key, or null when it can't be. */
    public byte[] unwrapData(byte[] data) {
        try {
            return encrypt(data);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] encrypt(byte[] data) {
        try {
            return run(Cipher.ENCRYPT_MODE, getPublicKey(), data);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] decrypt(byte[] data) throws OPException {
        try {
            return run(Cipher.DECRYPT_MODE, entry().getPrivateKey(), data);
        } catch (Exception e) {
            throw new OPException(e.getMessage(), 6093);
        }
    }

    public byte[] decryptWithKey(byte[] data) throws OPException {
        return decrypt(data);
    }

    /** The data encrypted with the server's public key (X.509 encoded). */
    public static byte[] encryptWith(byte[] serverPublicKey, byte[] data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(serverPublicKey));
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] sign(byte[] serverPublicKey, byte[] data) throws Exception {
        return encryptWith(serverPublicKey, data);
    }

    private static byte[] run(int mode, java.security.Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }
}

package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.HexEncoder;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

/** Android Keystore keys that sign only after the user's fingerprint: P-256 ECDSA. */
public class FingerKeyChain implements TEE {
    private static final String KEYSTORE = "AndroidKeyStore";
    private static FingerKeyChain instance;

    private Signature signature;

    public static synchronized FingerKeyChain getInstance() {
        if (instance == null) instance = new FingerKeyChain();
        return instance;
    }

    protected String alias(byte[] alias) {
        return HexEncoder.toHex(alias);
    }

    protected KeyPairGenerator generator(String alias) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE);
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(true)
                .build());
        return generator;
    }

    protected String signatureAlgorithm() {
        return "SHA256withECDSA";
    }

    private KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        return keyStore;
    }

    @Override
    public void createKey(byte[] alias) throws TlvException {
        try {
            generator(alias(alias)).generateKeyPair();
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    @Override
    public PublicKey getPublicKey(byte[] alias) {
        try {
            java.security.cert.Certificate certificate = keyStore().getCertificate(alias(alias));
            return certificate != null ? certificate.getPublicKey() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void readyToSign(byte[] alias) throws TlvException {
        try {
            signature = Signature.getInstance(signatureAlgorithm());
            signature.initSign((PrivateKey) keyStore().getKey(alias(alias), null));
        } catch (Exception e) {
            signature = null;
            throw new TlvException(e.getMessage());
        }
    }

    public Signature getSignature() {
        return signature;
    }

    @Override
    public void removeKey(byte[] alias) {
        try {
            keyStore().deleteEntry(alias(alias));
        } catch (Exception e) {
            // nothing held under the alias
        }
    }
}

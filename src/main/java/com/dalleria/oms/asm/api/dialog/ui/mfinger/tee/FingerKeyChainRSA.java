package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyPairGenerator;

/** The fingerprint-bound Keystore keys in RSA 2048 with PKCS#1 v1.5 signatures. */
public class FingerKeyChainRSA extends FingerKeyChain {
    private static FingerKeyChainRSA instance;

    public static synchronized FingerKeyChainRSA getInstance() {
        if (instance == null) instance = new FingerKeyChainRSA();
        return instance;
    }

    @Override
    protected KeyPairGenerator generator(String alias) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setKeySize(2048)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(true)
                .build());
        return generator;
    }

    @Override
    protected String signatureAlgorithm() {
        return "SHA256withRSA";
    }
}

package com.selvetra.ks;

import com.dalleria.crypto.KSSeed;
import com.dalleria.ksw.RSKSWException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;

/**
 * Client side of the key exchange with the certificate-status (CRL) server: ECDH on P-256, the
 * shared secret's SHA-256 giving the SEED key and IV under which the messages go.
 */
public class KSClient {

    public static final int ERR_KEY_EXCHANGE = -100;

    private KeyPair pair;
    private byte[] key;
    private byte[] iv;

    /** Our public key (X.509 SubjectPublicKeyInfo) for the server. */
    public byte[] keyInit() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        pair = generator.generateKeyPair();
        return pair.getPublic().getEncoded();
    }

    /** Takes the server's public key; 0 once the session key stands, else ERR_KEY_EXCHANGE. */
    public int keyFinal(byte[] serverPublicKey) {
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(pair.getPrivate());
            agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(serverPublicKey)), true);
            byte[] secret = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            key = Arrays.copyOfRange(secret, 0, 16);
            iv = Arrays.copyOfRange(secret, 16, 32);
            return 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            return ERR_KEY_EXCHANGE;
        }
    }

    public byte[] encrypt(byte[] data) throws RSKSWException {
        return new KSSeed().CBCEncryptPKCS(data, iv, key);
    }
}

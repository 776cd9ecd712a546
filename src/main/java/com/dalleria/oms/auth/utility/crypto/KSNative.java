package com.dalleria.oms.auth.utility.crypto;

import org.spongycastle.asn1.pkcs.RSAPublicKey;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * The RSA operations of the secure channel, done in Java: PKCS#1 v1.5 encryption of the session seed and
 * signature checks, with the key given as a DER RSAPublicKey. Each returns 0 (or the signature's length on a
 * check) on success and a negative code on failure.
 */
public final class KSNative {

    public static final int ERR_FAILED = -1;
    public static final int ERR_VERIFY_FAILED = -2;

    private KSNative() {
    }

    /** Encrypts in[0..inLength) with the public key into out, which is the size of the modulus. */
    public static int nativeEmeEncrypt(byte[] out, byte[] key, int keyLength, byte[] in, int inLength) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(key, keyLength));
            byte[] encrypted = cipher.doFinal(in, 0, inLength);
            if (encrypted.length > out.length)
                return ERR_FAILED;
            System.arraycopy(encrypted, 0, out, out.length - encrypted.length, encrypted.length);
            return 0;
        } catch (Exception e) {
            return ERR_FAILED;
        }
    }

    /** Checks a PKCS#1 v1.5 signature over data; hashAlgorithm 20 is SHA-256, any other SHA-1. */
    public static int nativePkcs1Verify(byte[] signature, int signatureLength, byte[] key, int keyLength,
                                        byte[] data, int dataLength, int hashAlgorithm) {
        try {
            Signature verifier = Signature.getInstance(hashAlgorithm == 20 ? "SHA256withRSA" : "SHA1withRSA");
            verifier.initVerify(publicKey(key, keyLength));
            verifier.update(data, 0, dataLength);
            byte[] value = new byte[signatureLength];
            System.arraycopy(signature, 0, value, 0, signatureLength);
            return verifier.verify(value) ? signatureLength : ERR_VERIFY_FAILED;
        } catch (Exception e) {
            return ERR_FAILED;
        }
    }

    /** Checks the server's SHA-1 signature over the record that it sent. */
    public static int e(byte[] key, byte[] data, byte[] signature) {
        return nativePkcs1Verify(signature, signature.length, key, key.length, data, data.length, 2);
    }

    private static PublicKey publicKey(byte[] key, int keyLength) throws Exception {
        byte[] der = new byte[keyLength];
        System.arraycopy(key, 0, der, 0, keyLength);
        RSAPublicKey rsa = RSAPublicKey.getInstance(der);
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(rsa.getModulus(), rsa.getPublicExponent()));
    }
}

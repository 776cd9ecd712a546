package com.priretec.fido.crypto;

import com.priretec.fido.constants.TlvException;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** SHA-256 RSA PKCS#1 v1.5 signatures. */
public class RsaPrimitives {
    public static byte[] sign(byte[] data, PrivateKey privateKey) throws TlvException {
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(privateKey);
            signer.update(data);
            return signer.sign();
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static boolean verify(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static byte[] digest(byte[] data) throws TlvException {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    /** A PKCS#1 v1.5 signature is already in its wire form. */
    public static byte[] encodeSignature(byte[] signature) {
        return signature;
    }

    /** The certificate body of a private-certificate key: its public key, checked and re-encoded. */
    public static byte[] createCertificate(byte[] publicKeyEncoded) throws TlvException {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyEncoded)).getEncoded();
        } catch (Exception e) {
            try {
                return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKeyEncoded)).getEncoded();
            } catch (Exception e2) {
                throw new TlvException(e2.getMessage());
            }
        }
    }
}

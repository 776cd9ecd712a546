package com.priretec.fido.crypto;

import com.priretec.fido.constants.TlvException;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

/** SHA-256 RSASSA-PSS signatures (UAF algorithms 3 and 4). */
public class AesPrimitives {
    private static Signature pss() throws Exception {
        Signature signature = Signature.getInstance("RSASSA-PSS");
        signature.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        return signature;
    }

    public static byte[] sign(byte[] data, PrivateKey privateKey) throws TlvException {
        try {
            Signature signer = pss();
            signer.initSign(privateKey);
            signer.update(data);
            return signer.sign();
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static boolean verify(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        try {
            Signature verifier = pss();
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    /** A PSS signature has one form, raw and encoded alike. */
    public static byte[] encode(byte[] signature) {
        return signature;
    }

    public static byte[] decode(byte[] signature) {
        return signature;
    }
}

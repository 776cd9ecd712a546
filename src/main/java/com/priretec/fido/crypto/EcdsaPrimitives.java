package com.priretec.fido.crypto;

import com.priretec.fido.constants.TlvException;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

/** SHA-256 ECDSA; signatures in DER, turned to and from the raw r and s of 32 bytes each. */
public class EcdsaPrimitives {
    public static byte[] sign(byte[] data, PrivateKey privateKey) throws TlvException {
        try {
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(privateKey);
            signer.update(data);
            return signer.sign();
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static boolean verify(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    /** DER to raw r and s. */
    public static byte[] encodeSignature(byte[] der) throws TlvException {
        try {
            int offset = 2 + ((der[1] & 0x80) != 0 ? (der[1] & 0x7f) : 0);
            int rLength = der[offset + 1];
            BigInteger r = new BigInteger(1, Arrays.copyOfRange(der, offset + 2, offset + 2 + rLength));
            offset += 2 + rLength;
            int sLength = der[offset + 1];
            BigInteger s = new BigInteger(1, Arrays.copyOfRange(der, offset + 2, offset + 2 + sLength));
            byte[] raw = new byte[64];
            copyUnsigned(r, raw, 0);
            copyUnsigned(s, raw, 32);
            return raw;
        } catch (RuntimeException e) {
            throw new TlvException(e.getMessage());
        }
    }

    private static void copyUnsigned(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int copy = Math.min(32, bytes.length);
        System.arraycopy(bytes, bytes.length - copy, out, offset + 32 - copy, copy);
    }

    /** Raw r and s to DER. */
    public static byte[] convertSignature(byte[] raw) throws TlvException {
        if (raw == null || raw.length != 64) throw new TlvException("");
        byte[] r = new BigInteger(1, Arrays.copyOfRange(raw, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(raw, 32, 64)).toByteArray();
        byte[] der = new byte[6 + r.length + s.length];
        der[0] = 0x30;
        der[1] = (byte) (4 + r.length + s.length);
        der[2] = 0x02;
        der[3] = (byte) r.length;
        System.arraycopy(r, 0, der, 4, r.length);
        der[4 + r.length] = 0x02;
        der[5 + r.length] = (byte) s.length;
        System.arraycopy(s, 0, der, 6 + r.length, s.length);
        return der;
    }
}

package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest.
 */
public class KSSha2 {

    public static final int DIGEST_LENGTH = 32;

    private final MessageDigest md;

    public KSSha2() {
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] in, int offset, int length) {
        md.update(in, offset, length);
    }

    public int doFinal(byte[] out, int offset) {
        byte[] d = md.digest();
        System.arraycopy(d, 0, out, offset, d.length);
        return d.length;
    }

    public byte[] digest(byte[] in) throws RSKSWException {
        return md.digest(in);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) {
        return s;
    }

    public static String unmaskString(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }
}

package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSHmacSha {

    public KSHmacSha() {
    }

    /**
     * return HMAC data
     */
    public byte[] hmacSha(byte[] key, byte[] data) throws RSKSWException {
        int algo = 258;
        byte[] hashData = null;

        hashData = KSCrypto.hmac(key, data, algo);
        return hashData;
    }

    /**
     * 뒤에서부터 문자를 번갈아 0x31, 0x13으로 XOR하여 복원
     */
    public static String decodeString(String encodedString) {
        char[] decodedChars = encodedString.toCharArray();

        for (int i = decodedChars.length - 1; i >= 0; i -= 2) {
            decodedChars[i] ^= 0x31;
            if (i - 1 < 0) break;
            decodedChars[i - 1] ^= 0x13;
        }

        return new String(decodedChars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String hmacLabel(String s) {
        return s;
    }
}

package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWUtils;

public final class KSHex {

    /**
     * Return ASCII text converted to upper hex code <par>
     * For example, hex code of "aA" is &quot;6141&quot;<par>
     */
    public static String encodeUpper(byte[] src) {
        return encode(src, 1, 0);
    }

    /**
     * Return ASCII text converted to lower hex code <par>
     * For example, hex code of "aA" is &quot;6141&quot;<par>
     */
    /** Lower-case hex, the bytes parted by spaces. */
    public static String encodeLowerSpace(byte[] src) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", src[i] & 0xff));
        }
        return sb.toString();
    }

    public static String encodeLower(byte[] src) {
        return encode(src, 0, 0);
    }

    public static String encode(byte[] src, int tc, int lc) {
        if (src == null || src.length <= 0) {
            return null;
        }

        int length = src.length;
        int cnt = length / 16;
        StringBuffer tmp;
        StringBuffer masterSbt = new StringBuffer(256);

        for (int i = 0; i <= cnt; i++) {

            tmp = new StringBuffer(83);
            int len = 16 * i;
            for (int j = 0; j < Math.min(16, length - 16 * i); j++) {
                int index = len + j;
                char hh = RSKSWUtils.forDigit((src[index] >> 4) & 0x0F, 16);
                char hl = RSKSWUtils.forDigit(src[index] & 0x0F, 16);
                if (0 == tc) {
                    tmp.append(Character.toLowerCase(hh));
                    tmp.append(Character.toLowerCase(hl));
                } else {
                    tmp.append(Character.toUpperCase(hh));
                    tmp.append(Character.toUpperCase(hl));
                }

            }
            masterSbt.append(tmp.toString());
        }

        return masterSbt.toString();
    }

    /**
     * Return[] this method for converting to decimal code
     * <p/>
     * For example, for converting hex code to decimal code
     * "6221" -> {98, 33}
     */
    public static byte[] decode(byte[] src) {
        byte[] dest = null;
        if (src != null && src.length > 0) {
            if (src.length % 2 == 1) {
                return null;
            }
            int num1 = 0, num2 = 0;
            int index = 0;
            dest = new byte[src.length / 2];
            for (int i = 0; i < src.length; i = i + 2) {
                if (src[i] >= 'a') {
                    num1 = src[i] - 'a' + 10;
                } else if (src[i] >= 'A') {
                    num1 = src[i] - 'A' + 10;
                } else {
                    num1 = src[i] - '0';
                }
                if (src[i + 1] >= 'a') {
                    num2 = src[i + 1] - 'a' + 10;
                } else if (src[i + 1] >= 'A') {
                    num2 = src[i + 1] - 'A' + 10;
                } else {
                    num2 = src[i + 1] - '0';
                }

                dest[index++] = (byte) ((num1 << 4) + num2);
            }
        }
        return dest;
    }

    /**
     * Return[] this method for converting to decimal code
     * <p/>
     * For example, for converting hex code to decimal code
     * "6221" -> {98, 33}
     */
    public static byte[] decode(String str) {
        return str != null ? decode(str.getBytes()) : null;
    }

    /**
     * 뒤에서부터 문자를 번갈아 0x43, 0x78로 XOR하여 복원
     */
    public static String decodeString(String encodedString) {
        char[] decodedChars = encodedString.toCharArray();

        for (int i = decodedChars.length - 1; i >= 0; i -= 2) {
            decodedChars[i] ^= 0x43;
            if (i - 1 < 0) break;
            decodedChars[i - 1] ^= 0x78;
        }

        return new String(decodedChars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String decryptString(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }

    public static String hexLabel(String s) {
        return s;
    }
}

package com.dalleria.mvaccine.crypto;

public final class Base64Codec {
    private static final byte[] BASE64_ALPHABET = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        for (int upper = 65; upper <= 90; upper++) {
            DECODE_TABLE[upper] = (byte) (upper - 65);
        }
        for (int lower = 97; lower <= 122; lower++) {
            DECODE_TABLE[lower] = (byte) ((lower - 97) + 26);
        }
        for (int digit = 48; digit <= 57; digit++) {
            DECODE_TABLE[digit] = (byte) ((digit - 48) + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
    }

    public static byte[] decodeBase64(String encoded) {
        byte[] decoded;
        int outPos = 0;
        int nextInPos = 0;
        if (encoded.charAt(encoded.length() - 2) == '=') {
            decoded = new byte[(((encoded.length() / 4) - 1) * 3) + 1];
        } else if (encoded.charAt(encoded.length() - 1) == '=') {
            decoded = new byte[(((encoded.length() / 4) - 1) * 3) + 2];
        } else {
            decoded = new byte[(encoded.length() / 4) * 3];
        }
        while (true) {
            int inPos = nextInPos;
            if (inPos < encoded.length() - 4) {
                byte c0 = DECODE_TABLE[encoded.charAt(inPos)];
                byte c1 = DECODE_TABLE[encoded.charAt(inPos + 1)];
                byte c2 = DECODE_TABLE[encoded.charAt(inPos + 2)];
                byte c3 = DECODE_TABLE[encoded.charAt(inPos + 3)];
                int secondPos = outPos + 1;
                decoded[outPos] = (byte) ((c0 << 2) | (c1 >> 4));
                int thirdPos = secondPos + 1;
                decoded[secondPos] = (byte) ((c1 << 4) | (c2 >> 2));
                decoded[thirdPos] = (byte) (c3 | (c2 << 6));
                nextInPos = inPos + 4;
                outPos = thirdPos + 1;
            } else if (encoded.charAt(encoded.length() - 2) == '=') {
                decoded[decoded.length - 1] = (byte) ((DECODE_TABLE[encoded.charAt(encoded.length() - 3)] >> 4) | (DECODE_TABLE[encoded.charAt(encoded.length() - 4)] << 2));
                return decoded;
            } else if (encoded.charAt(encoded.length() - 1) == '=') {
                decoded[decoded.length - 2] = (byte) ((DECODE_TABLE[encoded.charAt(encoded.length() - 3)] >> 4) | (DECODE_TABLE[encoded.charAt(encoded.length() - 4)] << 2));
                decoded[decoded.length - 1] = (byte) ((DECODE_TABLE[encoded.charAt(encoded.length() - 2)] >> 2) | (DECODE_TABLE[encoded.charAt(encoded.length() - 3)] << 4));
                return decoded;
            } else {
                byte c0 = DECODE_TABLE[encoded.charAt(encoded.length() - 4)];
                byte c1 = DECODE_TABLE[encoded.charAt(encoded.length() - 3)];
                byte c2 = DECODE_TABLE[encoded.charAt(encoded.length() - 2)];
                byte c3 = DECODE_TABLE[encoded.charAt(encoded.length() - 1)];
                decoded[decoded.length - 3] = (byte) ((c0 << 2) | (c1 >> 4));
                decoded[decoded.length - 2] = (byte) ((c1 << 4) | (c2 >> 2));
                decoded[decoded.length - 1] = (byte) (c3 | (c2 << 6));
                return decoded;
            }
        }
    }

    public static byte[] decodeBase64(byte[] encoded) {
        byte[] decoded;
        int outPos = 0;
        int nextInPos = 0;
        if (encoded[encoded.length - 2] == 61) {
            decoded = new byte[(((encoded.length / 4) - 1) * 3) + 1];
        } else if (encoded[encoded.length - 1] == 61) {
            decoded = new byte[(((encoded.length / 4) - 1) * 3) + 2];
        } else {
            decoded = new byte[(encoded.length / 4) * 3];
        }
        while (true) {
            int inPos = nextInPos;
            if (inPos < encoded.length - 4) {
                byte c0 = DECODE_TABLE[encoded[inPos]];
                byte c1 = DECODE_TABLE[encoded[inPos + 1]];
                byte c2 = DECODE_TABLE[encoded[inPos + 2]];
                byte c3 = DECODE_TABLE[encoded[inPos + 3]];
                int secondPos = outPos + 1;
                decoded[outPos] = (byte) ((c0 << 2) | (c1 >> 4));
                int thirdPos = secondPos + 1;
                decoded[secondPos] = (byte) ((c1 << 4) | (c2 >> 2));
                decoded[thirdPos] = (byte) (c3 | (c2 << 6));
                nextInPos = inPos + 4;
                outPos = thirdPos + 1;
            } else if (encoded[encoded.length - 2] == 61) {
                decoded[decoded.length - 1] = (byte) ((DECODE_TABLE[encoded[encoded.length - 3]] >> 4) | (DECODE_TABLE[encoded[encoded.length - 4]] << 2));
                return decoded;
            } else if (encoded[encoded.length - 1] == 61) {
                decoded[decoded.length - 2] = (byte) ((DECODE_TABLE[encoded[encoded.length - 3]] >> 4) | (DECODE_TABLE[encoded[encoded.length - 4]] << 2));
                decoded[decoded.length - 1] = (byte) ((DECODE_TABLE[encoded[encoded.length - 2]] >> 2) | (DECODE_TABLE[encoded[encoded.length - 3]] << 4));
                return decoded;
            } else {
                byte c0 = DECODE_TABLE[encoded[encoded.length - 4]];
                byte c1 = DECODE_TABLE[encoded[encoded.length - 3]];
                byte c2 = DECODE_TABLE[encoded[encoded.length - 2]];
                byte c3 = DECODE_TABLE[encoded[encoded.length - 1]];
                decoded[decoded.length - 3] = (byte) ((c0 << 2) | (c1 >> 4));
                decoded[decoded.length - 2] = (byte) ((c1 << 4) | (c2 >> 2));
                decoded[decoded.length - 1] = (byte) (c3 | (c2 << 6));
                return decoded;
            }
        }
    }

    public static byte[] encodeBase64(byte[] data) {
        int nextOutPos;
        byte[] encoded;
        int outPos;
        int inPos = 0;
        int remainder = data.length % 3;
        if (remainder == 0) {
            encoded = new byte[(data.length * 4) / 3];
            nextOutPos = 0;
        } else {
            encoded = new byte[((data.length / 3) + 1) * 4];
            nextOutPos = 0;
        }
        int fullLength = data.length - remainder;
        while (true) {
            outPos = nextOutPos;
            if (inPos < fullLength) {
                int byte0 = data[inPos] & 255;
                int byte1 = data[inPos + 1] & 255;
                int byte2 = data[inPos + 2] & 255;
                int secondPos = outPos + 1;
                encoded[outPos] = BASE64_ALPHABET[(byte0 >>> 2) & 63];
                encoded[secondPos] = BASE64_ALPHABET[((byte0 << 4) | (byte1 >>> 4)) & 63];
                encoded[secondPos + 1] = BASE64_ALPHABET[((byte1 << 2) | (byte2 >>> 6)) & 63];
                encoded[secondPos + 2] = BASE64_ALPHABET[byte2 & 63];
                inPos += 3;
                nextOutPos = secondPos + 3;
            } else if (remainder != 1) {
                if (remainder == 2) {
                    int byte0 = data[data.length - 2] & 255;
                    int byte1 = data[data.length - 1] & 255;
                    encoded[encoded.length - 4] = BASE64_ALPHABET[(byte0 >>> 2) & 63];
                    encoded[encoded.length - 3] = BASE64_ALPHABET[((byte0 << 4) | (byte1 >>> 4)) & 63];
                    encoded[encoded.length - 2] = BASE64_ALPHABET[(byte1 << 2) & 63];
                    encoded[encoded.length - 1] = 61;
                }
                return encoded;
            } else {
                int lastByte = data[data.length - 1] & 255;
                encoded[encoded.length - 4] = BASE64_ALPHABET[(lastByte >>> 2) & 63];
                encoded[encoded.length - 3] = BASE64_ALPHABET[(lastByte << 4) & 63];
                encoded[encoded.length - 2] = 61;
                encoded[encoded.length - 1] = 61;
                return encoded;
            }
        }
    }
}

/*
 * Encodes bytes to standard Base64 text with '=' padding, and decodes it back, using two static
 * lookup tables. encode turns every 3 bytes into 4 characters and pads the last 1 or 2 bytes.
 * decode first strips every match of a decoded pattern and sizes the output from the padding. It
 * then decodes every quartet except the last in a loop, and decodes the last quartet separately by
 * padding case.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class Base64Codec {
    private static final byte[] encodeTable = new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
            'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', '+', '/' };

    /**
     * Indexed by character code. Characters not set below, including '=', stay 0, which is the
     * same value as 'A'.
     */
    private static final byte[] decodeTable = new byte[128];

    static {
        // 초기화
        for (int i = 65; i <= 90; i++) {
            // 'A'..'Z' map to 0..25.
            decodeTable[i] = (byte) (i - 65);
        }

        for (int i = 97; i <= 122; i++) {
            // 'a'..'z' map to 26..51.
            decodeTable[i] = (byte) (i - 97 + 26);
        }

        for (int i = 48; i <= 57; i++) {
            // '0'..'9' map to 52..61.
            decodeTable[i] = (byte) (i - 48 + 26 + 26);
        }

        // '+' maps to 62 and '/' maps to 63.
        decodeTable[43] = 62;
        decodeTable[47] = 63;
    }


    public static byte[] encode(byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[] {};
        }

        // Output is always whole quartets. 3 bytes give 4 characters, and 4 bytes give (4/3+1)*4 =
        // 8.
        byte[] encodeBytes = data.length % 3 == 0 ? new byte[data.length * 4 / 3]
                : new byte[(data.length / 3 + 1) * 4];

        // Largest multiple of 3 not above the length. The 1 or 2 bytes left over are handled by
        // the switch below.
        int bound = data.length - data.length % 3;
        int start = 0;
        int i;
        // Example "Man" (77, 97, 110): 77>>>2=19 gives 'T', (77<<4|6)&63=22 gives 'W',
        // (97<<2|1)&63=5 gives 'F', and 110&63=46 gives 'u', so the result is "TWFu".
        for (i = 0; i < bound;) {
            int fst = data[i] & 0xff; i++;    // data[0]
            int scd = data[i] & 0xff; i++;    // data[1]
            int trd = data[i] & 0xff; i++;    // data[2]

            encodeBytes[start++] = encodeTable[((fst >>> 2) & 0x3f)];                       // AAAAAA--
            encodeBytes[start++] = encodeTable[(((fst << 4) | (scd >>> 4)) & 0x3f)];        // BBBBBBBB
            encodeBytes[start++] = encodeTable[((((scd << 2) | (trd >>> 6))) & 0x3f)];      // CCCCCCCC
            encodeBytes[start++] = encodeTable[trd & 0x3f];                                 // --CCCCCC
        }

        switch (data.length % 3) {
            case 1 :
                int lastFst = data[data.length - 1] & 0xff;
                // A single leftover byte fills two characters. For example, 77 gives 'T' and
                // (77<<4)&63=16 gives 'Q', so the result is "TQ==".
                encodeBytes[encodeBytes.length - 4] = encodeTable[((lastFst >>> 2) & 0x3f)];
                encodeBytes[encodeBytes.length - 3] = encodeTable[(((lastFst << 4) | (0 >>> 4)) & 0x3f)];
                encodeBytes[encodeBytes.length - 2] = '='; // padding
                encodeBytes[encodeBytes.length - 1] = '='; // padding
                break;

            case 2 :
                int lasFst = data[data.length - 2] & 0xff;
                int lasSnd = data[data.length - 1] & 0xff;
                encodeBytes[encodeBytes.length - 4] = encodeTable[((lasFst >>> 2) & 0x3f)];
                encodeBytes[encodeBytes.length - 3] = encodeTable[(((lasFst << 4) | (lasSnd >>> 4)) & 0x3f)];
                // The low 4 bits of the second byte move up two places, and zeros fill the rest of
                // the third character.
                encodeBytes[encodeBytes.length - 2] = encodeTable[((lasSnd << 2) & 0x3f)];
                encodeBytes[encodeBytes.length - 1] = '=';
                break;
        }

        return encodeBytes;
    }


    public static String encodeToString(byte[] data) {
        return new String(encode(data));
    }


    public static byte[] decode(String encodedData) {
        if (encodedData == null || encodedData.length() == 0) {
            return new byte[] {};
        }

        // Matches are removed before sizing, so the length and padding checks below see only the
        // remaining characters.
        encodedData = encodedData.replaceAll(AuthenticatorInfoContext.decodeXor(""), "");

        byte[] decodedBytes = null;
        // Sizing assumes at least two characters and a whole number of quartets. "TQ==" gives 1
        // byte, "TWE=" gives 2 and "TWFu" gives 3.
        if (encodedData.charAt(encodedData.length() - 2) == '=') {        // TQ==
            decodedBytes = new byte[(encodedData.length() / 4 - 1) * 3 + 1];
        } else if (encodedData.charAt(encodedData.length() - 1) == '=') { // TWE=
            decodedBytes = new byte[(encodedData.length() / 4 - 1) * 3 + 2];
        } else {                                                          // TWFu
            decodedBytes = new byte[encodedData.length() / 4 * 3];
        }

        int count = 0;
        int i = 0;
        // Stops before the final quartet, which the padding branches below decode. With 8
        // characters, the loop runs once, for i = 0.
        while (i < encodedData.length() - 4) {
            // Each character is used as an index into the 128-entry table, so the input must hold
            // only ASCII characters.
            byte fst = decodeTable[encodedData.charAt(i++)];
            byte scd = decodeTable[encodedData.charAt(i++)];
            byte trd = decodeTable[encodedData.charAt(i++)];
            byte lst = decodeTable[encodedData.charAt(i++)];

            decodedBytes[count++] = (byte) ((fst << 2) | (scd >> 4));
            decodedBytes[count++] = (byte) ((scd << 4) | (trd >> 2));
            decodedBytes[count++] = (byte) ((trd << 6) | lst);
        }

        if (encodedData.charAt(encodedData.length() - 2) == '=') {      // TQ==
            byte fst = decodeTable[encodedData.charAt(encodedData.length() - 4)];
            byte scd = decodeTable[encodedData.charAt(encodedData.length() - 3)];

            decodedBytes[decodedBytes.length - 1] = (byte) ((fst << 2) | (scd >> 4));

        } else if (encodedData.charAt(encodedData.length() - 1) == '=') {  // TWE=
            byte fst = decodeTable[encodedData.charAt(encodedData.length() - 4)];
            byte scd = decodeTable[encodedData.charAt(encodedData.length() - 3)];
            byte trd = decodeTable[encodedData.charAt(encodedData.length() - 2)];

            decodedBytes[decodedBytes.length - 2] = (byte) ((fst << 2) | (scd >> 4));
            decodedBytes[decodedBytes.length - 1] = (byte) ((trd >> 2) | (scd << 4));

        } else {                                                        // TWFu
            byte fst = decodeTable[encodedData.charAt(encodedData.length() - 4)];
            byte scd = decodeTable[encodedData.charAt(encodedData.length() - 3)];
            byte trd = decodeTable[encodedData.charAt(encodedData.length() - 2)];
            byte lst = decodeTable[encodedData.charAt(encodedData.length() - 1)];

            decodedBytes[decodedBytes.length - 3] = (byte) ((fst << 2) | (scd >> 4));    // 첫번째 byte
            decodedBytes[decodedBytes.length - 2] = (byte) ((scd << 4) | (trd >> 2));    // 두번째 byte
            decodedBytes[decodedBytes.length - 1] = (byte) ((trd << 6) | lst);           // 세번째 byte
        }

        return decodedBytes;
    }
}

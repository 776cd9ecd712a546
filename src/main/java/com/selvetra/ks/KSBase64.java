/*
 * Converts between bytes and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet with
 * '=' padding. encode turns each 3 input bytes into 4 table characters and pads the last group.
 * The two decode overloads reverse this through a 128-entry reverse table built once in the static
 * initializer. Both decoders size the output from the trailing '=' characters, decode every full
 * group except the last in a loop, then decode the last group separately according to its padding.
 * Empty input gives null from every method rather than an empty array.
 */
package com.selvetra.ks;

/**
 * This class is a simple Base64 implementation.
 * 
 */

public final class KSBase64{

    /**
     * The index is a 6-bit value from 0 to 63; encode masks every index with 0x3f, so it always
     * stays in range.
     */
    static public final byte[]       encodingTable = { (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
            (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
            (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
            (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h',
            (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q',
            (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8',
            (byte) '9', (byte) '+', (byte) '/' };

    /**
     * Reverse of encodingTable, indexed by character code. Characters not set below, including
     * '=', map to 0, and codes at or above 128 raise an index exception.
     */
    static private final byte[]       decodeTable   = new byte[128];

    static {
        // Static Class Field Initializee 
        int nI;

        for (nI = 'A'; nI <= 'Z'; nI++) {
            KSBase64.decodeTable[nI] = (byte) (nI - 'A');
        }
        for (nI = 'a'; nI <= 'z'; nI++) {
            KSBase64.decodeTable[nI] = (byte) (nI - 'a' + 26);
        }
        for (nI = '0'; nI <= '9'; nI++) {
            KSBase64.decodeTable[nI] = (byte) (nI - '0' + 52);
        }
        KSBase64.decodeTable['+'] = 62;
        KSBase64.decodeTable['/'] = 63;
    }

    /**
     * Returns null for empty input and for malformed input that causes an index exception, such as
     * a string shorter than 2 characters or a character above 127. A character outside the
     * alphabet but below 128 decodes as 0 with no error.
     */
    static public final byte[] decode(final String sBase64In) {
        int nLen = sBase64In.length();
        if (nLen == 0 || nLen < 0) {
            return null;
        }

        int nIn = 0;
        int nOut = 0;

        try {
            byte[] arrByOut;
            // The output length is 3 bytes per 4 characters, less the padding: "QUJDRA==" has 8
            // characters and two pads, giving (8/4-1)*3+1 = 4 bytes.
            if (sBase64In.charAt(nLen - 2) == '=') {
                arrByOut = new byte[ (nLen / 4 - 1) * 3 + 1];
            } else if (sBase64In.charAt(nLen - 1) == '=') {
                arrByOut = new byte[ (nLen / 4 - 1) * 3 + 2];
            } else {
                arrByOut = new byte[nLen / 4 * 3];
            }

            // Stops before the last 4-character group, which is decoded below so its padding can
            // be handled; with only 4 characters the loop does not run at all.
            for (; nIn < nLen - 4; nIn += 4, nOut += 3) {
                byte byA, byB, byC, byD;
                byA = KSBase64.decodeTable[sBase64In.charAt(nIn)];
                byB = KSBase64.decodeTable[sBase64In.charAt(nIn + 1)];
                byC = KSBase64.decodeTable[sBase64In.charAt(nIn + 2)];
                byD = KSBase64.decodeTable[sBase64In.charAt(nIn + 3)];

                // Each table value fits in 6 bits, so shifting and OR-ing packs four of them into
                // three bytes. For example, 'Q'=16 and 'U'=20 give 16<<2 | 20>>4 = 65, and the
                // byte cast drops any bits shifted above bit 7.
                arrByOut[nOut] = (byte) (byA << 2 | byB >> 4);
                arrByOut[nOut + 1] = (byte) (byB << 4 | byC >> 2);
                arrByOut[nOut + 2] = (byte) (byC << 6 | byD);
            }

            // final Base64 quantum calculation
            if (sBase64In.charAt(nLen - 2) == '=') { /* two pad */
                // Two pads mean the last group holds a single byte, built from its first two
                // characters.
                byte byA, byB;
                byA = KSBase64.decodeTable[sBase64In.charAt(nLen - 4)];
                byB = KSBase64.decodeTable[sBase64In.charAt(nLen - 3)];

                arrByOut[arrByOut.length - 1] = (byte) (byA << 2 | byB >> 4);
                return arrByOut;
            } else if (sBase64In.charAt(nLen - 1) == '=') { /* one pad */
                // One pad means the last group holds two bytes, built from its first three
                // characters.
                byte byA, byB;
                byA = KSBase64.decodeTable[sBase64In.charAt(nLen - 4)];
                byB = KSBase64.decodeTable[sBase64In.charAt(nLen - 3)];

                arrByOut[arrByOut.length - 2] = (byte) (byA << 2 | byB >> 4);
                arrByOut[arrByOut.length - 1] = (byte) (byB << 4 | KSBase64.decodeTable[sBase64In.charAt(nLen - 2)] >> 2);
                return arrByOut;
            } else { /* no pad */
                byte byA, byB, byC, byD;
                byA = KSBase64.decodeTable[sBase64In.charAt(nLen - 4)];
                byB = KSBase64.decodeTable[sBase64In.charAt(nLen - 3)];
                byC = KSBase64.decodeTable[sBase64In.charAt(nLen - 2)];
                byD = KSBase64.decodeTable[sBase64In.charAt(nLen - 1)];

                arrByOut[arrByOut.length - 3] = (byte) (byA << 2 | byB >> 4);
                arrByOut[arrByOut.length - 2] = (byte) (byB << 4 | byC >> 2);
                arrByOut[arrByOut.length - 1] = (byte) (byC << 6 | byD);
                return arrByOut;
            }
        }
        catch (IndexOutOfBoundsException e) {
            // 잘못된 인덱스(Base64 형식피기로 등록되지 않은 Byte 영역)
            return null;
        }

    } /* decode */

    /**
     * Uses the same algorithm as the String overload but has no try/catch. An array shorter than
     * 2, or a byte with its high bit set (a negative table index), throws instead of returning
     * null.
     */
    static public final byte[] decode(final byte[] arrByB64) {
        int nLen = arrByB64.length;
        if (nLen == 0 || nLen < 0) {
            return null;
        }

        byte[] arrByOut;
        if (arrByB64[nLen - 2] == '=') {
            arrByOut = new byte[ (nLen / 4 - 1) * 3 + 1];
        } else if (arrByB64[nLen - 1] == '=') {
            arrByOut = new byte[ (nLen / 4 - 1) * 3 + 2];
        } else {
            arrByOut = new byte[nLen / 4 * 3];
        }

        int nIn, nOut;
        for (nIn = 0, nOut = 0; nIn < nLen - 4; nIn += 4, nOut += 3) {
            byte byA, byB, byC, byD;
            byA = KSBase64.decodeTable[arrByB64[nIn]];
            byB = KSBase64.decodeTable[arrByB64[nIn + 1]];
            byC = KSBase64.decodeTable[arrByB64[nIn + 2]];
            byD = KSBase64.decodeTable[arrByB64[nIn + 3]];

            arrByOut[nOut] = (byte) (byA << 2 | byB >> 4);
            arrByOut[nOut + 1] = (byte) (byB << 4 | byC >> 2);
            arrByOut[nOut + 2] = (byte) (byC << 6 | byD);
        }

        // final Base64 quantum calculation
        if (arrByB64[nLen - 2] == '=') { /* two pad */
            byte byA, byB;
            byA = KSBase64.decodeTable[arrByB64[nLen - 4]];
            byB = KSBase64.decodeTable[arrByB64[nLen - 3]];

            arrByOut[arrByOut.length - 1] = (byte) (byA << 2 | byB >> 4);
        } else if (arrByB64[nLen - 1] == '=') { /* one pad */
            byte byA, byB;
            byA = KSBase64.decodeTable[arrByB64[nLen - 4]];
            byB = KSBase64.decodeTable[arrByB64[nLen - 3]];

            arrByOut[arrByOut.length - 2] = (byte) (byA << 2 | byB >> 4);
            arrByOut[arrByOut.length - 1] = (byte) (byB << 4 | KSBase64.decodeTable[arrByB64[nLen - 2]] >> 2);
        } else { /* no pad */
            byte byA, byB, byC, byD;
            byA = KSBase64.decodeTable[arrByB64[nLen - 4]];
            byB = KSBase64.decodeTable[arrByB64[nLen - 3]];
            byC = KSBase64.decodeTable[arrByB64[nLen - 2]];
            byD = KSBase64.decodeTable[arrByB64[nLen - 1]];

            arrByOut[arrByOut.length - 3] = (byte) (byA << 2 | byB >> 4);
            arrByOut[arrByOut.length - 2] = (byte) (byB << 4 | byC >> 2);
            arrByOut[arrByOut.length - 1] = (byte) (byC << 6 | byD);
        }
        return arrByOut;
    } /* decode */

    /**
     * Returns the Base64 characters as a byte array, or null for empty input.
     */
    static public final byte[] encode(final byte[] arrTobeEncode) {
        int nLen = arrTobeEncode.length;
        if (nLen == 0 || nLen < 0) {
            return null;
        }

        byte[] arrByTemp;
        // The output is 4 characters per 3 bytes, rounded up: 4 input bytes give (4/3+1)*4 = 8.
        if (arrTobeEncode.length % 3 == 0) {
            arrByTemp = new byte[arrTobeEncode.length * 4 / 3];
        } else {
            arrByTemp = new byte[ (arrTobeEncode.length / 3 + 1) * 4];
        }

        int nI;
        int nIn, nOut;
        // nI is the input length rounded down to a multiple of 3; the 1 or 2 leftover bytes are
        // written by the switch below.
        for (nI = arrTobeEncode.length - arrTobeEncode.length % 3, nIn = 0, nOut = 0; nIn < nI; nIn += 3, nOut += 4) {
            // Masking with 0xff turns the signed byte into 0–255, so the unsigned shifts below
            // bring in no sign bits.
            int b1 = arrTobeEncode[nIn] & 0xff;
            int b2 = arrTobeEncode[nIn + 1] & 0xff;
            int b3 = arrTobeEncode[nIn + 2] & 0xff;

            arrByTemp[nOut] = KSBase64.encodingTable[b1 >>> 2 & 0x3f];
            arrByTemp[nOut + 1] = KSBase64.encodingTable[ (b1 << 4 | b2 >>> 4) & 0x3f];
            arrByTemp[nOut + 2] = KSBase64.encodingTable[ (b2 << 2 | b3 >>> 6) & 0x3f];
            arrByTemp[nOut + 3] = KSBase64.encodingTable[b3 & 0x3f];
        }

        // For example, with "ABCD" the loop writes "QUJD" for "ABC". The remaining 'D' (0x44)
        // gives 0x44>>>2 = 17 ('R') and (0x44<<4)&0x3f = 0 ('A'), then two '=' are added, giving
        // "QUJDRA==".
        switch (arrTobeEncode.length % 3) {
            case 1: {
                int b1 = arrTobeEncode[arrTobeEncode.length - 1] & 0xff;
                arrByTemp[arrByTemp.length - 4] = KSBase64.encodingTable[b1 >>> 2 & 0x3f];
                arrByTemp[arrByTemp.length - 3] = KSBase64.encodingTable[ (b1 << 4) & 0x3f];
                arrByTemp[arrByTemp.length - 2] = (byte) '=';
                arrByTemp[arrByTemp.length - 1] = (byte) '=';
                break;
            }
            case 2: {
                int b1 = arrTobeEncode[arrTobeEncode.length - 2] & 0xff;
                int b2 = arrTobeEncode[arrTobeEncode.length - 1] & 0xff;

                arrByTemp[arrByTemp.length - 4] = KSBase64.encodingTable[b1 >>> 2 & 0x3f];
                arrByTemp[arrByTemp.length - 3] = KSBase64.encodingTable[ (b1 << 4 | b2 >>> 4) & 0x3f];
                arrByTemp[arrByTemp.length - 2] = KSBase64.encodingTable[ (b2 << 2) & 0x3f];
                arrByTemp[arrByTemp.length - 1] = (byte) '=';
                break;
            }
        }
        return arrByTemp;
    } /* encode */

    
}/* KSBase64 */

package com.dalleria.crypto;

import java.math.BigInteger;

/**
 * Unsigned big-number arithmetic on little-endian arrays of 32-bit words, as the RSA and PKCS#12 code
 * keeps its numbers. add leaves its sum in {@link #result} (and {@link #b}), sub its difference in
 * {@link #temp}; each returns the number of words that it filled.
 */
public class KSBigInt {

    public int[] result;
    public int[] b;
    public int[] temp;

    public static int getByteLength(int[] value, int size) {
        return (toBig(value, size).bitLength() + 7) / 8;
    }

    public int compare(int[] x, int xLen, int[] y, int yLen) {
        return Integer.signum(toBig(x, xLen).compareTo(toBig(y, yLen)));
    }

    public int add(int[] x, int xLen, int[] y, int yLen) {
        result = b = toWords(toBig(x, xLen).add(toBig(y, yLen)), 1);
        return result.length;
    }

    public int sub(int[] x, int xLen, int[] y, int yLen) {
        temp = toWords(toBig(x, xLen).subtract(toBig(y, yLen)).abs(), 1);
        return temp.length;
    }

    public int[] mult(int[] x, int xLen, int[] y, int yLen) {
        return toWords(toBig(x, xLen).multiply(toBig(y, yLen)), 1);
    }

    public int[] increments(int[] x) {
        return toWords(toBig(x, x.length).add(BigInteger.ONE), 1);
    }

    public int[] modReduction(int[] x, int xLen, int[] m, int mLen) {
        return toWords(toBig(x, xLen).mod(toBig(m, mLen)), mLen);
    }

    public int[] modExpWindowMont(int[] base, int baseLen, int[] exp, int expLen, int[] m, int mLen) {
        return toWords(toBig(base, baseLen).modPow(toBig(exp, expLen), toBig(m, mLen)), mLen);
    }

    public int[] modExp(int[] base, int[] exp, int[] m) {
        return modExpWindowMont(base, base.length, exp, exp.length, m, m.length);
    }

    static BigInteger toBig(int[] words, int len) {
        byte[] mag = new byte[len * 4];
        for (int i = 0; i < len; i++) {
            int w = words[i];
            int p = mag.length - 4 * i;
            mag[p - 1] = (byte) w;
            mag[p - 2] = (byte) (w >>> 8);
            mag[p - 3] = (byte) (w >>> 16);
            mag[p - 4] = (byte) (w >>> 24);
        }
        return new BigInteger(1, mag);
    }

    /** The words of v, at least minLen of them and no leading zero word beyond that. */
    static int[] toWords(BigInteger v, int minLen) {
        int len = Math.max(minLen, Math.max(1, (v.bitLength() + 31) / 32));
        int[] out = new int[len];
        for (int i = 0; i < len; i++) {
            out[i] = v.shiftRight(32 * i).intValue();
        }
        return out;
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String bigLabel(String s) {
        return s;
    }
}

package com.dalleria.oms.auth.utility.crypto;

import java.math.BigInteger;

/**
 * Arithmetic on big numbers held as 32-bit words, least significant word first. The sum of the last
 * reduce() is kept in result, the difference of the last subtract() in scratch.
 */
public class BigIntMath {
    public int[] result = new int[1];
    public int[] scratch = new int[1];

    static BigInteger toBig(int[] words, int size) {
        BigInteger value = BigInteger.ZERO;
        for (int i = Math.min(size, words.length) - 1; i >= 0; i--) {
            value = value.shiftLeft(32).or(BigInteger.valueOf(words[i] & 0xFFFFFFFFL));
        }
        return value;
    }

    static int[] toWords(BigInteger value) {
        int size = Math.max(1, (value.bitLength() + 31) / 32);
        int[] words = new int[size];
        for (int i = 0; i < size; i++) {
            words[i] = value.shiftRight(32 * i).intValue();
        }
        return words;
    }

    public static int bitLength(int[] words, int size) {
        return toBig(words, size).bitLength();
    }

    public int[] modPow(int[] base, int baseSize, int[] exponent, int exponentSize, int[] modulus, int modulusSize) {
        return toWords(toBig(base, baseSize).modPow(toBig(exponent, exponentSize), toBig(modulus, modulusSize)));
    }

    public int[] simpleModPow(int[] base, int[] exponent, int[] modulus) {
        return modPow(base, base.length, exponent, exponent.length, modulus, modulus.length);
    }

    /** The number taken modulo the modulus. */
    public int[] toMontgomery(int[] value, int size, int[] modulus, int modulusSize) {
        return toWords(toBig(value, size).mod(toBig(modulus, modulusSize)));
    }

    public int[] multiply(int[] left, int leftSize, int[] right, int rightSize) {
        return toWords(toBig(left, leftSize).multiply(toBig(right, rightSize)));
    }

    /** Adds the two numbers into result and returns its length in words. */
    public int reduce(int[] left, int leftSize, int[] right, int rightSize) {
        result = toWords(toBig(left, leftSize).add(toBig(right, rightSize)));
        return result.length;
    }

    /** Subtracts right from left into scratch and returns its length in words. */
    public int subtract(int[] left, int leftSize, int[] right, int rightSize) {
        scratch = toWords(toBig(left, leftSize).subtract(toBig(right, rightSize)).abs());
        return scratch.length;
    }

    public int compare(int[] left, int leftSize, int[] right, int rightSize) {
        return toBig(left, leftSize).compareTo(toBig(right, rightSize));
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}

/*
 * Wrappers over Base64Codec using the default flags, plus two string helpers. xorChars transforms
 * characters by their position, and decode(String) returns its argument unchanged.
 */
package com.priretec.fido.util;

public class Base64Plain {
    public static byte[] decode(byte[] input) {
        return Base64Codec.decode(input, Base64Codec.flagDefault);
    }
    
    public static byte[] encodeString(String input) {
        return Base64Codec.encodeString(input, Base64Codec.flagDefault);
    }
    
    public static byte[] encodeNoWrap(byte[] input) {
        return Base64Codec.encode(input, Base64Codec.flagNoWrap);
    }
    
    public static String encodeToStringNoWrap(byte[] input) {
        return Base64Codec.encodeToString(input, Base64Codec.flagNoWrap);
    }

	// XORs the characters from the end, alternating between two keys
	public static String xorChars(String string) {
		int length = string.length();
		char[] array = new char[length];

		// Each key is chosen by distance from the end: for length 3, positions 2 and 0 use 14 and
		// position 1 uses 45. Applying the method twice restores the input, because XOR with the
		// same key cancels out.
		while (--length >= 0) {
			array[length] = (char) (string.charAt(length) ^ (14));

			if (--length < 0) break;

			array[length] = (char) (string.charAt(length) ^ (45));
		}

		return new String(array);
	}

    public static String decode(String s) {
        return s;
    }
}

/*
 * Wrappers over Base64Codec using the URL-safe alphabet; the encoding methods also drop padding
 * and line breaks.
 */
package com.priretec.fido.util;

public class Base64Flagged {
	public static byte[] decodeFlagged(byte[] input) {
		// Decoding passes only flagUrlSafe, so padding and line-break flags play no part here.
		return Base64Codec.decode(input, Base64Codec.flagUrlSafe);
	}

	public static byte[] encodeStringFlagged(String input) {
		return Base64Codec.encodeString(input, Base64Codec.flagUrlSafe);
	}

	public static byte[] encodeFlagged(byte[] input) {
		return Base64Codec.encode(input, Base64Codec.flagNoPadding | Base64Codec.flagNoWrap | Base64Codec.flagUrlSafe);
	}

	public static String encodeToStringFlagged(byte[] input) {
		return Base64Codec.encodeToString(input, Base64Codec.flagNoPadding | Base64Codec.flagNoWrap
				| Base64Codec.flagUrlSafe);
	}
}

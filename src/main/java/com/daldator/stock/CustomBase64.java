/*
 * Base64 encoder and decoder with two 64-character alphabets, the standard one and a URL-safe
 * variant. Encoding packs each 3 input bytes into 4 characters, with '=' padding for a 1- or
 * 2-byte tail. Decoding reverses this, using an alphabet string's indexOf as the lookup.
 */
package com.daldator.stock;

public class CustomBase64
{
	static String charSet_original = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	/**
	 * Same as the standard alphabet except the last two symbols, which become '~' and '!'.
	 * Decoding with this set reads '+' and '/' as absent characters.
	 */
	static String charSet_urlsafe = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~!";

	static byte[] encode_data_original = new byte[64];
	static byte[] encode_data_url_safe = new byte[64];

	static {
		for(int i=0; i<64; i++){
			encode_data_original[i] = (byte)charSet_original.charAt(i);
			encode_data_url_safe[i] = (byte)charSet_urlsafe.charAt(i);
		}
	}

	public static String encode(String org){
		// getBytes() with no argument uses the platform default charset, so the same String can
		// encode differently on platforms with different defaults.
		return encode(org.getBytes());
	}

	public static String encode(byte[] org){
		return real_encode(org, encode_data_original);
	}

	public static byte[] decode(String encoded){
		return real_decode(encoded, charSet_original);
	}

	public static String encode_url(String org){
		return encode_url(org.getBytes());
	}

	public static String encode_url(byte[] org){
		return real_encode(org, encode_data_url_safe);
	}

	public static byte[] decode_url(String encoded){
		return real_decode(encoded, charSet_urlsafe);
	}

	protected static String real_encode(byte[] org, byte[] encode_data) {
		// Output length is 4 characters per full 3-byte group, plus one padded group for any
		// remainder. Example: 5 input bytes give 1*4 + 4 = 8 characters.
		int b64data_len = (org.length / 3) * 4;
		if(org.length % 3 > 0)
			b64data_len += 4;

		int pos = 0;
		byte[] data = new byte[b64data_len];
		for (int i = 0; i < org.length / 3; i++) {
			byte byte1 = org[pos++];
			byte byte2 = org[pos++];
			byte byte3 = org[pos++];

			// Java bytes are signed, and >> sign-extends them, so each index is masked. Example:
			// 0xFF is -1, -1 >> 2 is still -1, and & 0x3F turns it into 63. For "Man", 'M' (77) >>
			// 2 = 19 gives 'T', and ((77 << 4) & 0x30) | ('a' >> 4) = 16 | 6 = 22 gives 'W', for
			// "TWFu".
			data[i * 4 + 0] = encode_data[((byte1 >> 2) & 0x3F)];
			data[i * 4 + 1] = encode_data[(((byte1 << 4) & 0x30) | ((byte2 >> 4) & 0x0F))];
			data[i * 4 + 2] = encode_data[(((byte2 << 2) & 0x3C) | ((byte3 >> 6) & 0x03))];
			data[i * 4 + 3] = encode_data[(((byte3 << 0) & 0x3F))];

		}

		{
			// A 1-byte tail yields 2 symbols and "==". A 2-byte tail yields 3 symbols and "=". The
			// missing low bits are filled with zero.
			int rest = org.length % 3;
			if (rest == 1) {
				byte byte1 = org[pos++];
				data[b64data_len - 4] = encode_data[((byte1 >> 2) & 0x3F)];
				data[b64data_len - 3] = encode_data[(((byte1 << 4) & 0x30))];
				data[b64data_len - 2] = '=';
				data[b64data_len - 1] = '=';
			}
			else if(rest == 2){
				byte byte1 = org[pos++];
				byte byte2 = org[pos++];
				data[b64data_len - 4] = encode_data[((byte1 >> 2) & 0x3F)];
				data[b64data_len - 3] = encode_data[(((byte1 << 4) & 0x30) | ((byte2 >> 4) & 0x0F))];
				data[b64data_len - 2] = encode_data[(((byte2 << 2) & 0x3C))];
				data[b64data_len - 1] = '=';
			}
		}

		return new String(data);
	}

	protected static byte[] real_decode(String encoded, String charSet_decode){
		// Each full 4-character group yields 3 bytes, less one for each trailing '='. Example:
		// "TWE=" gives 3 - 1 = 2 bytes.
		int orglen = (encoded.length() / 4) * 3;
		if(encoded.endsWith("=")) orglen--;
		if(encoded.endsWith("==")) orglen--;

		byte[] org = new byte[orglen];

		int inpos = 0;
		int outpos = 0;
		String data = encoded;
		for(int i=0; i<data.length() / 4; i++){
			byte byte1, byte2, byte3, byte4;
			byte1 = (byte) charSet_decode.indexOf(data.charAt(inpos++));
			byte2 = (byte) charSet_decode.indexOf(data.charAt(inpos++));
			// A '=' is read as zero so the shifts stay valid. The padding length is already taken
			// out of orglen, so those zero bits are never kept.
			byte3 = (byte) (data.charAt(inpos) == '=' ? 0 : charSet_decode.indexOf(data.charAt(inpos))); inpos++;
			byte4 = (byte) (data.charAt(inpos) == '=' ? 0 : charSet_decode.indexOf(data.charAt(inpos))); inpos++;

			org[outpos++] = (byte) ( byte1 << 2 & 0xFC | byte2 >> 4 & 0x03 );
			// These breaks stop the final group once orglen bytes are written. For "TWE=" the loop
			// writes 'M' (19 << 2 | 22 >> 4 = 77) and then 'a' (0x60 | 1), and stops before a
			// third byte.
			if(outpos >= org.length) break;
			org[outpos++] = (byte) ( byte2 << 4 & 0xF0 | byte3 >> 2 & 0x0F );
			if(outpos >= org.length) break;
			org[outpos++] = (byte) ( byte3 << 6 & 0xC0 | byte4 >> 0 & 0x3F );
		}

		return org;
	}
}

package kr.co.solledor.sasapi.util;

import java.nio.charset.StandardCharsets;

public class Base64 {
	public static byte[] encode(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return android.util.Base64.decode(data.getBytes(StandardCharsets.US_ASCII), android.util.Base64.DEFAULT);
	}
}

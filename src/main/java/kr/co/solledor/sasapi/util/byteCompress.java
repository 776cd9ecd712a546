package kr.co.solledor.sasapi.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

public class byteCompress {
	/** The text's UTF-8 bytes in zlib's deflate format, which every platform's inflater reads. */
	public static byte[] xPlatformDeFlate(String data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data.getBytes(StandardCharsets.UTF_8));
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!deflater.finished())
			out.write(buffer, 0, deflater.deflate(buffer));
		deflater.end();
		return out.toByteArray();
	}
}

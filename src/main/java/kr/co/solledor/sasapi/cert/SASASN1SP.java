package kr.co.solledor.sasapi.cert;

import java.io.Closeable;

public class SASASN1SP {
	/** Closes a stream if there is one, ignoring a failure to close. */
	public static void streamClose(Closeable stream) {
		if (stream == null)
			return;
		try {
			stream.close();
		} catch (Exception e) {
		}
	}
}

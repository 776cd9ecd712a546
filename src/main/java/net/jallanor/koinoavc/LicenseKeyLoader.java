package net.jallanor.koinoavc;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

/** The video-call SDK's licence key, shipped Base64-encoded as the resource portsip.license beside this class. */
public class LicenseKeyLoader {
	private static final String RESOURCE = "portsip.license";

	public byte[] readEncoded() throws IOException {
		try (InputStream in = LicenseKeyLoader.class.getResourceAsStream(RESOURCE)) {
			if (in == null)
				throw new IOException("no licence key: " + RESOURCE);
			return in.readAllBytes();
		}
	}

	public byte[] decode(byte[] encoded) {
		return Base64.decode(encoded, Base64.DEFAULT);
	}
}

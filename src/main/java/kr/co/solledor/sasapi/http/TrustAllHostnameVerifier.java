package kr.co.solledor.sasapi.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
	// Captured at construction so that installing this verifier as the default does not make it call itself.
	private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	public final boolean verify(String hostname, SSLSession session) {
		return defaultVerifier != null && defaultVerifier.verify(hostname, session);
	}
}

/*
 * X509TrustManager that forwards each check to the first X509TrustManager from the default
 * TrustManagerFactory. The factory is initialised with a null KeyStore, so the system's default
 * trust store is used. If no such manager is found, client and server checks always throw
 * CertificateException, and no accepted issuers are reported.
 */
package kr.co.solledor.sasapi.http;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	// Certificate checks are delegated to the platform's default trust manager.
	private final X509TrustManager platformTrustManager = findPlatformTrustManager();

	/**
	 * Looked up once per instance during field initialisation; failures are printed and give null.
	 */
	private static X509TrustManager findPlatformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager trustManager : factory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager)
					return (X509TrustManager) trustManager;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return platformTrustManager == null ? new X509Certificate[0] : platformTrustManager.getAcceptedIssuers();
	}

	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (platformTrustManager == null)
			throw new CertificateException("No default trust manager available");
		platformTrustManager.checkClientTrusted(chain, authType);
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (platformTrustManager == null)
			throw new CertificateException("No default trust manager available");
		platformTrustManager.checkServerTrusted(chain, authType);
	}
}

/*
 * Opens HTTP or HTTPS connections for the network helper. For HTTPS, it installs a TLS socket
 * factory whose trust manager delegates to the platform's default X509 trust manager. It also
 * installs a hostname verifier that accepts only the configured domain. Exceptions are logged, and
 * the caller gets the connection built so far, or null.
 */
package com.zalrira.pushagent.helper.http.tools;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.http.PHHttpConstant;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SimpleHttpConnection {

	private static final String TAG = "SimpleHttpConnection";

	/**
	 * 根据url返回Http连接
	 * 
	 * @param url
	 * 
	 * @return Http连接
	 */
	public static HttpURLConnection getHttpConnect(String url) {
		// Stays null if the URL is malformed or opening fails, so callers can receive null.
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn instanceof HttpsURLConnection) {
				// A null KeyStore makes TrustManagerFactory fall back to the platform's default
				// trust store.
				TrustManager[] xtmArray = new TrustManager[] { new SimpleX509TrustManager(null) };
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, xtmArray, null);
				((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
				// 只接受配置的域名
				((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {

					@Override
					public boolean verify(String hostname, SSLSession session) {
						boolean flag = false;
						try {
							// Both checks must pass, so a certificate valid for another host is
							// still refused. Any exception here, such as a null domain, also fails
							// verification.
							if (PHHttpConstant.getDomain().equals(hostname)
									&& HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
								flag = true;
							}
						} catch (Exception e) {
							IPHLog.printStackTrace(e);
						}
						return flag;
					}
				});
			}
			// The connection is configured but not yet connected; callers set the method, timeouts
			// and headers before the first request.
			conn.setDoInput(true);
		} catch (MalformedURLException e) {
			IPHLog.printStackTrace(e);
		} catch (IOException e) {
			IPHLog.printStackTrace(e);
		} catch (Exception e) {
			IPHLog.printStackTrace(e);
		}
		return conn;
	}

	/**
	 * 使用默认TrustManager验证服务端证书
	 */
	private static final class SimpleX509TrustManager implements X509TrustManager {

		/**
		 * Stays null when no default X509 trust manager was obtained, and checkServerTrusted then
		 * rejects every chain.
		 */
		private X509TrustManager trustManager = null;

		/**
		 * 构造函数
		 * @param keyStore
		 */
		private SimpleX509TrustManager(KeyStore keyStore) {
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
				tmf.init(keyStore);
				TrustManager tms[] = tmf.getTrustManagers();
				if (tms == null || tms.length == 0) {
					throw new NoSuchAlgorithmException("no trust manager found.");
				} else {
					trustManager = (X509TrustManager) tms[0];
				}
			} catch (Exception e) {
				trustManager = null;
				IPHLog.printStackTrace(e);
			}
		}

		@Override
		public void checkClientTrusted(X509Certificate[] x509Certificates, String string) {

		}

		@Override
		public void checkServerTrusted(X509Certificate[] x509Certificates, String string) throws CertificateException {
			if (x509Certificates == null) {
				throw new IllegalArgumentException("there were no certificates.");
			}
			// 单个证书先作日期验证
			if (x509Certificates.length == 1) {
				// A lone certificate gets an explicit date check, so an expired or not-yet-valid
				// one throws before delegation.
				x509Certificates[0].checkValidity();
			}
			// 委托给默认的TrustManager进行证书验证
			if (trustManager == null) {
				throw new CertificateException("there were one more certificates but no trust manager found.");
			} else {
				trustManager.checkServerTrusted(x509Certificates, string);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}


}

/*
 * Takes Base64 text read from a QR code, decrypts it through KSNative, and parses the plain bytes
 * into a QRByteDataBean holding a URL, an auth number and a key. The constructor then calls
 * fetchData, which posts the auth number and device and app details over HTTPS to the address in
 * that URL, using a trust store built from fileName as selected by type. A successful reply is
 * hex-decoded, SEED-CBC decrypted with the QR key, and split into length-prefixed certificate and
 * key blobs that the getters return. All of this work runs inside the constructor, so a
 * constructed object already holds its results; otherwise construction threw QRRelayException
 * carrying a numeric code.
 */
package com.selvetra.qrrelay;

import com.dalleria.crypto.KSPem;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.KSHex;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;

import com.selvetra.ks.KSBase64;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPkcs1;
import com.selvetra.kslog.KSLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class QRRelay {
	private final String emptyValue = "";
	/**
	 * certByte and keyByte are filled by fetchData; the km fields stay null unless the reply
	 * carries the optional second pair.
	 */
	private byte[] certByte = null;
	private byte[] keyByte = null;
	private byte[] kmCertByte = null;
	private byte[] kmKeyByte = null;
	Context context = null;
	/**
	 * Static, so it is shared by every instance; it is set through setPrivateServerUrl and read by
	 * DO_NOT_VERIFY.
	 */
	private static String privateServerUrl;
	public static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
				
			// Accepts a host only when it equals privateServerUrl and the platform's default
			// verifier also accepts it; while privateServerUrl is null, equals returns false and
			// every host is rejected.
			return hostname.equals(privateServerUrl) && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};
	/**
	 * Static, yet each constructor call writes it, so the value from the latest construction is
	 * the one every instance sees.
	 */
	private static String allowedHost;
	private QRByteDataBean dataBean;
	private SSLSocketFactory socketFactory = null;
	/**
	 * Requires dataBean to be set already, because it reads the URL, the auth number and, through
	 * decryptPayload, the key.
	 */
	private void fetchData(String fileName, Context context, String type) throws QRRelayException{
		ReqInfoBean bean = parseReqInfo(new String(dataBean.getUrl()));
		
		// Replaces any parameter name parsed from the URL with a fixed name; the value becomes the
		// auth number, decoded with the platform's default charset.
		bean.setName(KSPkcs1.anyValidIdentifierName(""));
		bean.setValue(new String(dataBean.getAuthNumber()));
		
		HashMap<String, String> data = new HashMap<String, String>();
		if(bean.getName() != null){
			data.put(bean.getName(), bean.getValue());
			try {
				// The OS release, model, app name and version are joined and URL-encoded here, and
				// getQuery encodes the value a second time.
				data.put(KSHex.anyValidIdentifierName(""), URLEncoder.encode(
						new StringBuilder().insert(0, KSPkcs1.anyValidIdentifierName("")).append(Build.VERSION.RELEASE).append(KSHex.anyValidIdentifierName("")).append(Build.MODEL).append(KSPkcs1.anyValidIdentifierName("")).append(getAppName(context)).append(KSHex.anyValidIdentifierName("")).append(getVersion(context)).toString(), KSPkcs1.anyValidIdentifierName("")));
			} catch (UnsupportedEncodingException e) {
				KSLog.printStackTrace(e);
				throw new QRRelayException(-3106);
			}
		}
		// With an allowedHost, the address host must match it case-insensitively before any
		// network call; otherwise the call fails with -3114.
		if(allowedHost != null && !allowedHost.equalsIgnoreCase(Uri.parse(bean.getAddress()).getHost())){
			throw new QRRelayException(-3114);
		}
		String value = postRequest(bean.getAddress(), data, fileName, type);

		// postRequest returns null for a status other than 200 or 201, and for some failures;
		// null, or fewer than two parts, becomes -3112.
		String[] strings = value == null ? null : value.split(KSHex.anyValidIdentifierName(""));
		
		if(strings == null || strings.length < 2){
			throw new QRRelayException(-3112);
		} else {
			// The first part is a status token; when it matches, the second part is hex
			// ciphertext, and otherwise the second part becomes the exception message.
			if(strings[0].equals(KSPkcs1.anyValidIdentifierName("")))
			{
				byte[] byteData;
				try {
					byteData = decryptPayload(KSHex.decode(strings[1].trim()));
				} catch (KSException e) {
					KSLog.printStackTrace(e);
					throw new QRRelayException(-3508);
				}
				int offset=0;

				// Each blob is preceded by a 2-byte big-endian length (0-65535); for example, 0x01
				// 0x2C gives 1*256+44 = 300 bytes. A length past the end of the data makes
				// arraycopy throw IndexOutOfBoundsException, which is not turned into a
				// QRRelayException.
				int size = (int)((byteData[offset] & 0xff)*256 + (byteData[offset+1] & 0xff));
				offset+=2;
				certByte = new byte[size];
				System.arraycopy(byteData, offset, certByte, 0, certByte.length);
				offset += size;
				size = (int)((byteData[offset] & 0xff)*256 + (byteData[offset+1] & 0xff));
				offset+=2;
				keyByte = new byte[size];
				System.arraycopy(byteData, offset, keyByte, 0, keyByte.length);
				offset += size;
				// The second pair is read only when more than 16 bytes remain after the first;
				// with 16 or fewer left, the km fields stay null.
				if((byteData.length - offset) > 16)
				{
					size = (int)((byteData[offset] & 0xff)*256 + (byteData[offset+1] & 0xff));
					offset+=2;
					kmCertByte = new byte[size];
					System.arraycopy(byteData, offset, kmCertByte, 0, kmCertByte.length);
					offset += size;
					size = (int)((byteData[offset] & 0xff)*256 + (byteData[offset+1] & 0xff));
					offset+=2;
					kmKeyByte = new byte[size];
					System.arraycopy(byteData, offset, kmKeyByte, 0, kmKeyByte.length);
				}
				
			}
			else
				throw new QRRelayException(strings[1]);
		}

	}
	/**
	 * Layout: type, version and service code as single bytes, then URL, auth number and key, each
	 * preceded by one unsigned length byte. Any bytes after the key are ignored, and input that is
	 * too short throws ArrayIndexOutOfBoundsException.
	 */
	private QRByteDataBean parseDataBean(byte[] payloadData) {
		QRByteDataBean bean = new QRByteDataBean();
		int offset = 0;
		bean.setType(payloadData[offset]);
		offset++;
		bean.setVersion(payloadData[offset]);
		offset++;
		bean.setServiceCode(payloadData[offset]);
		offset++;
		// Masking makes the length unsigned, so 0xC8 gives 200 rather than -56.
		int length = (int) (payloadData[offset] & 0xFF);
		offset++;
		byte[] url = new byte[length];
		System.arraycopy(payloadData, offset, url, 0, length);
		bean.setUrl(url);
		offset += length;
		length = (int) (payloadData[offset] & 0xFF);
		offset++;
		byte[] authNumber = new byte[length];
		System.arraycopy(payloadData, offset, authNumber, 0, length);
		bean.setAuthNumber(authNumber);
		offset += length;
		length = (int) (payloadData[offset] & 0xFF);
		offset++;
		byte[] key = new byte[length];
		System.arraycopy(payloadData, offset, key, 0, length);
		bean.setKey(key);
		offset += length;
		

		return bean;
	}

	/**
	 * @param data
	 * @param fileName
	 * @param context
	 * @param type
	 * @param allowedHost
	 * @throws QRRelayException
	 */
	public QRRelay(String data, String fileName, Context context, String type, String allowedHost) throws QRRelayException{
		this.context = context;
		this.allowedHost = allowedHost;
		byte[] byteData = null;
		try{
			// Any exception here, including the NullPointerException from null data, is reported
			// as -3113.
			byteData = KSBase64.decode(data
				.trim());
		}
		catch(Exception e)
		{
			KSLog.printStackTrace(e);
			throw new QRRelayException(-3113);
		}
		// The native call writes into a fixed 1000-byte buffer and returns the plain length, or a
		// negative value on failure; any negative value gives -3113.
		byte[] decodedData = new byte[1000];
		int len = KSNative.getInstance().qrdecrypt(decodedData, byteData, byteData.length);
		if(len == -1 || len < 0)
			throw new QRRelayException(-3113);
		
		// Only the first len bytes are copied, so parseDataBean never sees the unused end of the
		// buffer.
		byte[] payloadData = new byte[len];
		System.arraycopy(decodedData, 0, payloadData, 0, len);
		dataBean = parseDataBean(payloadData);
		// Must run after dataBean is assigned; any QRRelayException it throws propagates out of
		// the constructor.
		fetchData(fileName, context, type);
		if (socketFactory != null)
			HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
	}
	/**
	 * Returns versionName, a separator and versionCode, or an empty string when the package lookup
	 * fails.
	 */
	public static String getVersion(Context context) {
		String version = "";
		ApplicationInfo ai = context.getApplicationInfo();
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(ai.packageName, 0);
			version += pi.versionName +  KSPkcs1.anyValidIdentifierName("")  + pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
		return version;
	}
	public static String getAppName(Context context) {
		ApplicationInfo ai = context.getApplicationInfo();
		PackageManager pm = context.getPackageManager();
		String appName = (String) pm.getApplicationLabel(ai);
		return appName;

	}
	/**
	 * Returns the emptyValue field whatever the QR data held; it is unrelated to the static
	 * getVersion(Context).
	 */
	public String getVersion() {
		return emptyValue;
	}
	
	/**
	 * @param data
	 * @param fileName
	 * @param context
	 * @param type
	 * @throws QRRelayException
	 */
	public QRRelay(String data, String fileName, Context context, String type) throws QRRelayException{
		// Passing a null allowedHost skips the host check in fetchData and makes postRequest
		// install DO_NOT_VERIFY.
		this(data, fileName, context, type, null);
	}


	/**
	 * @param data
	 * @param fileName
	 * @param context
	 * @throws QRRelayException
	 */
	public QRRelay(String data, String fileName, Context context) throws QRRelayException{
		this(data, fileName, context, KSHex.anyValidIdentifierName(""));
	}

	/**
	 * Since DO_NOT_VERIFY compares against this value, it needs to be set before a constructor
	 * runs without an allowedHost.
	 */
	public static void setPrivateServerUrl(String url)
	{
		privateServerUrl = url;
	}
	/**
	 * Builds a trust store only when fileName is non-null, then posts data and returns the body as
	 * text, or null when no body was read.
	 */
	private String postRequest(String url, HashMap<String, String> data, String fileName, String type) throws QRRelayException{
		String value = null;
		KeyStore trustStore = null;
		if(fileName != null){
			InputStream is = null;
		
			// type chooses how fileName is read: as an asset name, Base64, hex or PEM text; only
			// the first branch whose string equals type runs, and an unmatched type gives -3100.
			if(type.equals(KSHex.anyValidIdentifierName(""))){
				AssetManager am = context.getAssets();
				try {
					is = am.open(fileName);
				} catch (IOException e) {
					KSLog.printStackTrace(e);
					throw new QRRelayException(-3100);
				}
			} else if(type.equals(KSPkcs1.anyValidIdentifierName(""))){
				byte[] keyData = KSBase64.decode(fileName);
				InputStream  byteInputStream;
				if(keyData != null){
					
					byteInputStream = new ByteArrayInputStream(keyData);
				}
				else
					throw new QRRelayException(-3100);
				is = byteInputStream;
			} else if(type.equals(KSHex.anyValidIdentifierName(""))){
				try {
					byte[] byteFile;
					byteFile = KSHex.decode(fileName);
					InputStream  byteInputStream = new java.io.ByteArrayInputStream(byteFile);
					is = byteInputStream;
				} catch (Exception e) {
					KSLog.printStackTrace(e);
					throw new QRRelayException(-3100);
				}
				
			} else if(type.equals(KSPkcs1.anyValidIdentifierName(""))){
				try{
					byte[] byteFile = KSPem.decode(new String(fileName));
					InputStream  byteInputStream = new java.io.ByteArrayInputStream(byteFile);
					is = byteInputStream;	
				}
				catch(Exception e)
				{
					KSLog.printStackTrace(e);
					throw new QRRelayException(-3100);
				}
			}
			else{
				throw new QRRelayException(-3100);
			}
			
			try {
				// Keystore type and password come from the helper strings; load errors map to
				// -3104 (store), -3102 (algorithm), -3101 (certificate) and -3100 (I/O).
				trustStore = KeyStore.getInstance(KSHex.anyValidIdentifierName(""));
				trustStore.load(
						is,
						KSPkcs1.anyValidIdentifierName("").toCharArray());
				is.close();
			} catch (KeyStoreException e) {
				KSLog.printStackTrace(e);
				throw new QRRelayException(-3104);
			} catch (NoSuchAlgorithmException e) {
				KSLog.printStackTrace(e);
				throw new QRRelayException(-3102);
			} catch (CertificateException e) {
				KSLog.printStackTrace(e);
				throw new QRRelayException(-3101);
			} catch (IOException e) {
				KSLog.printStackTrace(e);
				throw new QRRelayException(-3100);
			}
			
		}

		TrustManagerFactory tmf = null;
		SSLContext sslContext = null;
		HttpsURLConnection conn = null;
		
		try {
			tmf = TrustManagerFactory.getInstance(TrustManagerFactory
					.getDefaultAlgorithm());
			// A null trustStore makes the factory fall back to the platform's default trust
			// anchors.
			tmf.init(trustStore);
			sslContext = SSLContext.getInstance(
					KSHex.anyValidIdentifierName(""));
			// Only trust managers are supplied: no client key managers, and the default source of
			// randomness.
			sslContext.init(null, tmf.getTrustManagers(), null);
		
		} catch (KeyStoreException e) {
			KSLog.printStackTrace(e);
			throw new QRRelayException(-3104);
		} catch (NoSuchAlgorithmException e) {
			KSLog.printStackTrace(e);
			throw new QRRelayException(-3102);
		} catch (KeyManagementException e) {
			KSLog.printStackTrace(e);
			throw new QRRelayException(-3103);
		}

		try {
			// A non-HTTPS URL makes this cast throw ClassCastException; the catch below swallows
			// it, so null is returned and fetchData reports -3112.
			conn = (HttpsURLConnection) new URL(url).openConnection();
			conn.setSSLSocketFactory(sslContext.getSocketFactory());
			if (conn != null) {
				String urlParamString = getQuery(data);
				
				// Both the connect and read timeouts are 120 seconds.
				conn.setConnectTimeout(120 * 1000);
				conn.setReadTimeout(120 * 1000);
				conn.setRequestMethod(KSPkcs1.anyValidIdentifierName(""));
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);  
				if(allowedHost == null)
					conn.setHostnameVerifier(DO_NOT_VERIFY);

				OutputStream output = conn.getOutputStream();
				// The body is the form-encoded query, written with the platform's default charset.
				output.write(urlParamString.toString().getBytes());
				output.flush();
				int responseCode = conn.getResponseCode();
				
				// Only 200 and 201 read the body; any other status leaves value null.
				switch(responseCode){
				case HttpURLConnection.HTTP_OK:
				case HttpURLConnection.HTTP_CREATED:
					InputStream inputStream = conn.getInputStream();
					InputStreamReader reader = new InputStreamReader(inputStream,
							KSHex.anyValidIdentifierName(""));
					int read = 0;
					char[] buffer = new char[4096];
					StringWriter writer = new StringWriter();
					while (-1 != (read = reader.read(buffer))) {
						writer.write(buffer, 0, read);
					}
					value = writer.toString();
					conn.disconnect();
					

				}
			}
		} catch (Exception e) {
			// The SSL, connect, timeout and other I/O failures listed here all become -3115; any
			// other exception is only logged, and null is returned.
			KSLog.printStackTrace(e);
			if(e instanceof SSLHandshakeException)
			{
				throw new QRRelayException(-3115);
			}
			else if(e instanceof SSLPeerUnverifiedException)
			{
				throw new QRRelayException(-3115);
			}
			else if(e instanceof ConnectException)
			{
				throw new QRRelayException(-3115);
			}
			else if(e instanceof IOException)
			{
				throw new QRRelayException(-3115);
			}
			else if(e instanceof SocketTimeoutException)
			{
				throw new QRRelayException(-3115);
			}
			
			
		}

		return value;
	}

	/**
	 * QR 코드의 키로 응답 데이터를 SEED CBC 복호화 (IV는 0)
	 * 
	 * @param encFile
	 *            : 암호화된 응답 데이터
	 * @return 복호화된 데이터
	 */
	private byte[] decryptPayload(byte[] encFile) throws KSException {
		// The IV is sixteen zero bytes; a new Java array is already zero-filled.
		byte[] iv = new byte[16];
		for (int i = 0; i < iv.length; i++)
			iv[i] = 0;
		KSSeed seed = new KSSeed();
		byte[] data = seed.CBCDecrypt(encFile, iv, dataBean.getKey());

		// The last decrypted byte is checked as a padding length, and values above 16 give -3506,
		// which fetchData reports as -3508. The returned copy keeps these trailing bytes, so
		// fetchData sees them after the last blob.
		if (data[data.length - 1] > 16) {
			throw new KSException(-3506);
		}
		byte[] arrData = new byte[data.length];
		System.arraycopy(data, 0, arrData, 0, data.length);
		return arrData;
	}
	
	/**
	 * QR url 정보 파싱 메서드
	 * 
	 * @param url
	 *            : QRCODE에 담겨 있는 url정보
	 * @return ReqInfoBean : 요청에 필요한 값과 query string을 담고 있 bena
	 */

	private ReqInfoBean parseReqInfo(String url) {

		// Splits at the first marker: the address is the text before it, and the query keeps the
		// marker itself. Name and value split at the first second separator, and a missing value
		// becomes emptyValue.
		ReqInfoBean data = new ReqInfoBean();

		if (url == null)
			return null;
		else {

			int mark = url.indexOf(KSHex.anyValidIdentifierName(""));
			// Without a marker the bean returns early with name and value still null, skipping the
			// emptyValue default below.
			if (mark < 0) {
				data.setAddress(url);
				return data;
			} else {
				data.setAddress(url.substring(0, mark));
				String queryString = url.substring(mark);
				int index = queryString.indexOf(KSPkcs1.anyValidIdentifierName(""));
				if (index != -1) {
					data.setName(queryString.substring(0, index));
					data.setValue(queryString.substring(index + 1));
				}
			}
		}
		if (data.getValue() == null)
			data.setValue(emptyValue);
		

		return data;
	}

	/**
	 * Null unless the reply carried the optional second pair.
	 */
	public byte[] getKmKeyByte() {
		return kmKeyByte;
	}
	public byte[] getKmCertByte() {
		return kmCertByte;
	}
	/**
	 * An IOException is logged and gives false.
	 */
	public boolean saveCertAndKey(byte[] alias, byte[] key, byte[] kmAlias, byte[] kmKey, Context context)
	{
		try {
			return KSCertificateManager.saveCertAndKey(alias, key, kmAlias, kmKey, context);
		} catch (IOException e) {
			KSLog.printStackTrace(e);
		}
		return false;
	}
	/**
	 * An IOException is dropped silently and gives false.
	 */
	public boolean saveCertAndKey(byte[] alias, byte[] key, Context context)
	{
		try {
			return KSCertificateManager.saveCertAndKey(alias, key, context);
		} catch (IOException e) {
		}
		return false;
	}
	/**
	 * The km pair is saved only after the main pair succeeds; false from either call gives false,
	 * and IOException propagates.
	 */
	public boolean saveCertAndKey(String alias, byte[] cert, byte[] key, byte[] kmCert, byte[] kmKey, Context context) throws IOException
	{
		boolean updated = KSCertificateManager.saveCertAndKey(alias, cert, key, context);
		if(updated)
			updated = KSCertificateManager.savekmCertAndKey(alias, kmCert, kmKey, context);
		return updated;
	}
	public boolean saveCertAndKey(String alias, byte[] cert, byte[] key, Context context) throws IOException
	{
		return KSCertificateManager.saveCertAndKey(alias, cert, key, context);
	}
	public byte[] getCertByte() {
		return certByte;
	}
	public byte[] getKeyByte() {
		return keyByte;
	}
	/**
	 * Pairs follow HashMap iteration order, so parameter order is not fixed; an empty map gives an
	 * empty string, and a null value throws NullPointerException.
	 */
	public String getQuery(HashMap<String, String> params) throws UnsupportedEncodingException{
		StringBuilder result = new StringBuilder();
		boolean first = true;
		Set<String> key = params.keySet();

		for (String item : key) {
			if (first)
				first = false;
			else
				result.append(KSHex.anyValidIdentifierName(""));
			result.append(URLEncoder.encode(item, KSPkcs1.anyValidIdentifierName("")));
			result.append(KSHex.anyValidIdentifierName(""));
			result.append(URLEncoder.encode(params.get(item).toString(),
					KSPkcs1.anyValidIdentifierName("")));
		}
		return result.toString();
	}
}

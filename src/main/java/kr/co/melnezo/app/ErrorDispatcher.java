/*
 * Sends HTTP requests through one Volley queue shared by all instances, built on an Apache
 * HttpClient with 60-second timeouts and a thread-safe connection manager; the first constructor
 * call creates both. Before enqueueing, the cookie-aware send paths read the WebView
 * CookieManager's cookies for a constant URL, replace the client's cookie store with them, and
 * attach listener objects holding this dispatcher and the caller's ContentValues string.
 * syncCookies copies client cookies back to the WebView store. buildHeaders supplies a set of
 * constant headers plus device check info, reachable through headersOf, and decode is a standalone
 * XOR helper.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class ErrorDispatcher {

	/**
	 * Tag for every Logger2 call here, set per instance in the constructor.
	 */
	public String logTag;
	
	/**
	 * Shared by every instance and created only by the first constructor call, so the context
	 * passed to later instances is not used for it.
	 */
	public static RequestQueue requestQueue;
	/**
	 * The client behind the queue's stack; its cookie store is what the send paths fill and
	 * syncCookies reads.
	 */
	private static DefaultHttpClient httpClient;
	private Context context;
	private VolleyCallback2 callback;
	public static String baseUrl;
	public static String sessionDomain;
	/** 타임아웃 */
	private static final int TIMEOUT_MS = 60000;

	public ErrorDispatcher(Context context, VolleyCallback2 callback) {
		super();
		logTag = CertManager.xorString("");
		this.context = context;
		this.callback = callback;
		// Runs after context is assigned, because the queue is created from that context.
		initHttpClient();
	}

	/**
	 * Static accessors to the private headers and callback of the dispatcher passed in.
	 */
	public static Map headersOf(ErrorDispatcher dispatcher) {
		return dispatcher.buildHeaders();
	}

	public static VolleyCallback2 getCallback(ErrorDispatcher dispatcher) {
		return dispatcher.callback;
	}

	private void initHttpClient() {

		try {

			// The null check makes setup run once per process; if it throws, requestQueue stays
			// null and later send calls fail inside their own try blocks, which only print the
			// trace.
			if(requestQueue == null){
				// httpClient 설정
				httpClient = new DefaultHttpClient();
				ClientConnectionManager connectionMgr = httpClient
						.getConnectionManager();
				HttpParams httpParams = httpClient.getParams();
				// Connect and socket read timeouts both get 60 000 ms.
				HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS); // 타임아웃
				HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS); // 타임아웃
				// Multi Thread 접근시 제안됨
				connectionMgr = new ThreadSafeClientConnManager(httpParams,
						connectionMgr.getSchemeRegistry());
				// The client is rebuilt around the thread-safe manager, which keeps the original
				// scheme registry, so the queue's stack uses the shared-safe connections.
				httpClient = new DefaultHttpClient(connectionMgr, httpParams);
				HttpClientStack httpStack = new HttpClientStack(httpClient);

				requestQueue = Volley.newRequestQueue(context, httpStack);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new map on each call; if a step throws, the entries put before it are still
	 * returned.
	 */
	private Map<String, String> buildHeaders() {
		Map<String, String> params = new HashMap<String, String>();

		try {
			params.put(CertManager.xorString(""),
					NotiBankData.decodeXorString(""));
			params.put(CertManager.xorString(""),
					NotiBankData.decodeXorString(""));
			params.put(CertManager.xorString(""),
					NotiBankData.decodeXorString(""));
			params.put(CertManager.xorString(""),
					NotiBankData.decodeXorString(""));

			// device check security library info 추가
			String mDeviceCheckInfo = DeviceCheckManager.getInstance()
					.getDeviceInfo(context);
			params.put(CertManager.xorString(""), mDeviceCheckInfo);

			params.put(NotiBankData.decodeXorString(""),
					CertManager.xorString(""));

		} catch (Exception e) {

			e.printStackTrace();
		}

		return params;
	}

	public void sendRequest(String postBodyData, boolean jsonParse, String url) {

		try {
			// Same as the four-argument form with progress set to false.
			sendRequest(postBodyData, jsonParse, url, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendRequest(final String ContentValues, final boolean jsonParse,
			String url, boolean progress) {

		HeaderStringRequest2 stringRequest;

		try {
			// CookieManager도 getCookie 호출전에 createInstance를 해야 하므로 추가한다.
			CookieManager cookieManager = CookieManager.getInstance();
			// 쿠키 메니저 생성
			if (android.os.Build.VERSION.SDK_INT < 21) {
				CookieSyncManager.createInstance(context);

			}
			String temp = cookieManager.getCookie(NotiBankData.decodeXorString(""));

			Logger2.log(logTag, new StringBuilder().append(CertManager.xorString("")).append(ContentValues).append(NotiBankData.decodeXorString(""))
					.append(url).append(CertManager.xorString("")).append(jsonParse)
					.append(NotiBankData.decodeXorString("")).append(progress).toString());
			// 쿠키 값은 로그에 남기지 않는다.
			Logger2.log(logTag, new StringBuilder().append(CertManager.xorString("")).append(!TextUtils.isEmpty(temp)).toString());

			// When cookies exist the client's store is cleared and refilled, not merged, so
			// cookies held only by the client since the last sync are dropped. A piece without the
			// name/value separator makes cookieSets[1] throw, and the outer catch then skips
			// sending the request.
			if (!TextUtils.isEmpty(temp)) {
				String[] cookierArray = temp.split(NotiBankData.decodeXorString(""));
				httpClient.getCookieStore().clear();

				for (String tempCookie : cookierArray) {
					String[] cookieSets = tempCookie.split(CertManager.xorString(""));

					BasicClientCookie basicClientcookie = new BasicClientCookie(
							cookieSets[0], cookieSets[1]);
					basicClientcookie.setDomain(NotiBankData.decodeXorString(""));
					httpClient.getCookieStore().addCookie(basicClientcookie);
				}
			}

			// jsonParse only picks the method: true gives POST, false gives GET. The listeners
			// receive this dispatcher, the progress flag and the ContentValues value.
			stringRequest = new HeaderStringRequest2(this,
					jsonParse ? Request.Method.POST : Request.Method.GET, url,
					new StringResponseListener(this, progress, ContentValues),
					new VolleyErrorListener2(this, ContentValues));

			// The cache is cleared before each add, so no earlier cached response is left for this
			// request.
			requestQueue.getCache().clear();
			requestQueue.add(stringRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendStringRequest(final String ContentValues,
			final boolean jsonParse, String url) {

		StringRequest stringRequest;

		try {
			// Unlike sendRequest, this path copies no WebView cookies into the client and uses a
			// plain StringRequest.
			stringRequest = new StringRequest(
					jsonParse ? Request.Method.POST : Request.Method.GET, url,
					new StringResponseListener2(this, ContentValues),
					new VolleyErrorCallback(this, ContentValues));

			requestQueue.getCache().clear();
			requestQueue.add(stringRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendJsonRequest(final String ContentValues,
			final boolean jsonParse, String url, JSONObject postBodyData) {

		try {
			// Same as the five-argument form with progress set to false.
			sendJsonRequest(ContentValues, jsonParse, url, postBodyData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendJsonRequest(final String ContentValues,
			final boolean jsonParse, String url, JSONObject postBodyData,
			boolean progress) {

		try {

			CookieManager cookieManager = CookieManager.getInstance();

			// 쿠키 메니저 생성
			if (android.os.Build.VERSION.SDK_INT < 21
					&& CookieSyncManager.getInstance() != null) {
				CookieSyncManager.createInstance(context);
			}

			String temp = cookieManager.getCookie(NotiBankData.decodeXorString(""));

			if (!TextUtils.isEmpty(temp)) {
				String[] cookierArray = temp.split(CertManager.xorString(""));

				httpClient.getCookieStore().clear();

				for (String tempCookie : cookierArray) {
					String[] cookieSets = tempCookie.split(NotiBankData.decodeXorString(""));

					BasicClientCookie basicClientcookie = new BasicClientCookie(
							cookieSets[0], cookieSets[1]);
					basicClientcookie.setDomain(CertManager.xorString(""));

					httpClient.getCookieStore().addCookie(basicClientcookie);
				}
			}

			HeaderJsonRequest request = new HeaderJsonRequest(
					this,
					jsonParse ? Request.Method.POST : Request.Method.GET, url,
					postBodyData,
					new RequestJsonListener(this, progress,
							ContentValues), new VolleyErrorForwarder(this,
							ContentValues));

			// Unlike the string paths, the cache is not cleared before this add.
			requestQueue.add(request);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 쿠키를 동기화한다.
	public void syncCookies() {

		// Copies every client cookie back into the WebView CookieManager, the reverse of the send
		// paths; cookies with a null domain are skipped.
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();

		String mCookieValue;

		CookieManager cookieManager = CookieManager.getInstance();

		for (Cookie cookie : cookies) {

			if (cookie.getDomain() == null) {
				continue;
			}

			mCookieValue = new StringBuilder().append(cookie.getName()).append(CertManager.xorString(""))
					.append(cookie.getValue()).append(NotiBankData.decodeXorString(""))
					.append(cookie.getDomain()).toString();

			// 쿠키 값은 로그에 남기지 않는다.
			Logger2.log(logTag, new StringBuilder().append(CertManager.xorString(""))
					.append(cookie.getName()).toString());

			// Each cookie is set under one constant URL, while its own domain goes into the cookie
			// string.
			cookieManager.setCookie(NotiBankData.decodeXorString(""), mCookieValue);

			try {
				// Persists after each cookie: sync() below API 21, flush() from 21 on; a failure
				// here is printed and the loop goes on.
				if (android.os.Build.VERSION.SDK_INT < 21) {

					if (CookieSyncManager.getInstance() != null) {
						CookieSyncManager.getInstance().sync();
					}
				} else {
					CookieManager.getInstance().flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	
	
	/**
	 * Same cookie copy as sendRequest, then enqueues a request the caller built.
	 */
	public void addRequest(Request request) {

		try {
			// CookieManager도 getCookie 호출전에 createInstance를 해야 하므로 추가한다.

			CookieManager cookieManager = CookieManager.getInstance();
			// 쿠키 메니저 생성
			if (android.os.Build.VERSION.SDK_INT < 21
					&& CookieSyncManager.getInstance() != null) {
				CookieSyncManager.createInstance(context);
			}
			String temp = cookieManager.getCookie(CertManager.xorString(""));

			if (!TextUtils.isEmpty(temp)) {
				String[] cookierArray = temp.split(NotiBankData.decodeXorString(""));
				httpClient.getCookieStore().clear();

				for (String tempCookie : cookierArray) {
					String[] cookieSets = tempCookie.split(CertManager.xorString(""));

					BasicClientCookie basicClientcookie = new BasicClientCookie(
							cookieSets[0], cookieSets[1]);
					basicClientcookie.setDomain(NotiBankData.decodeXorString(""));

					httpClient.getCookieStore().addCookie(basicClientcookie);
				}
			}

			requestQueue.getCache().clear();
			requestQueue.add(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks from the last char toward the first, XORing alternately with 3 and 26: for a 3-char
	 * input, index 2 gets 3, index 1 gets 26, index 0 gets 3. The pattern depends only on length,
	 * so applying it twice returns the input; empty input comes back empty and null throws.
	 */
	public static String decode(String src) {

		char[] temp = src.toCharArray();

		int len = temp.length;

		for (int i=len-1;i>=0;i--) {

			temp[i] ^= (char) 3;

			// Stops once index 0 was handled, so odd lengths end on a 3 and --i never goes below
			// 0.
			if(i - 1 < 0){

				break;
			}

			temp[--i] ^= (char) 26;
		}

		return new String(temp);
	}

}

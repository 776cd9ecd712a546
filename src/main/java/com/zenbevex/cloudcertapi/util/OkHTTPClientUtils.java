package com.zenbevex.cloudcertapi.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON request message and returns the response body.
 */
public class OkHTTPClientUtils {

	/**
	 * The setting that points a server URL given without scheme and host (such as "/server0/...")
	 * at the cloud-certificate server, for example "http://127.0.0.1:8080".
	 */
	public static final String SERVER_URL_PROPERTY = "cloudcert.server.url";

	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

	public static String request(OkHttp3CookieHelper cookieHelper, String url, String reqMsg) throws IOException {
		if (!url.contains("://")) {
			url = System.getProperty(SERVER_URL_PROPERTY, "") + url;
		}
		OkHttpClient client = new OkHttpClient.Builder().cookieJar(cookieHelper).build();
		Request request;
		try {
			request = new Request.Builder().url(url).post(RequestBody.create(reqMsg, JSON)).build();
		} catch (IllegalArgumentException e) {
			throw new IOException(String.format("invalid url [%s]", url), e);
		}
		try (Response response = client.newCall(request).execute()) {
			if (!response.isSuccessful()) {
				throw new IOException(String.format("http status %d [%s]", response.code(), url));
			}
			return response.body().string();
		} catch (IllegalArgumentException e) {
			throw new IOException(String.format("invalid url [%s]", url), e);
		}
	}
}

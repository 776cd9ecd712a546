package com.zenbevex.cloudcertapi.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the session cookies that the servers set, in memory, and sends them back to the hosts
 * they match.
 */
public class OkHttp3CookieHelper implements CookieJar {

	private final List<Cookie> cookies = new ArrayList<Cookie>();

	@Override
	public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
		for (Cookie cookie : received) {
			Iterator<Cookie> it = cookies.iterator();
			while (it.hasNext()) {
				Cookie old = it.next();
				if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
					it.remove();
				}
			}
			cookies.add(cookie);
		}
	}

	@Override
	public synchronized List<Cookie> loadForRequest(HttpUrl url) {
		List<Cookie> result = new ArrayList<Cookie>();
		Iterator<Cookie> it = cookies.iterator();
		while (it.hasNext()) {
			Cookie cookie = it.next();
			if (cookie.expiresAt() < System.currentTimeMillis()) {
				it.remove();
			} else if (cookie.matches(url)) {
				result.add(cookie);
			}
		}
		return result;
	}
}

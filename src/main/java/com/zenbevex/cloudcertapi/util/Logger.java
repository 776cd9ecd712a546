package com.zenbevex.cloudcertapi.util;

import android.util.Log;

/**
 * 클라우드 인증서 API 로그
 */
public class Logger {

	private static final String TAG = "CloudCertApi";

	public static void d(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void w(String message) {
		Log.w(TAG, String.valueOf(message));
	}
}

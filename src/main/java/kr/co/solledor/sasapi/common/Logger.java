package kr.co.solledor.sasapi.common;

import android.util.Log;

import kr.co.solledor.sasapi.SASManager;

/** The SAS log: written only in debug mode. */
public class Logger {
	private static final String TAG = "SAS";

	public static void log(String message) {
		if (SASManager.isDebugMode())
			Log.d(TAG, message);
	}
}

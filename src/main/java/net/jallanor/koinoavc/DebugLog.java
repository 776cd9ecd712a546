package net.jallanor.koinoavc;

import android.util.Log;

/** The video-chat log: log and info only while enabled, errors always. */
public class DebugLog {
	private static boolean enabled = BuildConfig.DEBUG;

	public static void setEnabled(boolean enabled) {
		DebugLog.enabled = enabled;
	}

	public static void log(String tag, String message) {
		if (enabled)
			Log.d(tag, message);
	}

	public static void info(String tag, String message) {
		if (enabled)
			Log.i(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}

/*
 * Wraps android.util.Log so one switch gates every message and each tag gets the APPNAME prefix.
 * Most methods also drop null or empty messages, and print joins its arguments and logs them at
 * debug level through d.
 */
package com.norvivan.finocr.common;

public class LogUtil {
	private static boolean IS_LOG = DefValue.SHOW_LOG;						// 로그를 출력 유무
	/**
	 * Messages must be longer than this to be logged, so at 0 only null and empty ones are
	 * dropped.
	 */
	private static int LOG_MIN_SIZE = 0;									// 출력할 최소 로그 사이즈
	private static String APPNAME = "Ocr_";									// 로그 태그 접두어
	
	public static void print(String subTag, Object... infos) {
		if (!IS_LOG) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (Object info : infos) {
			// Null arguments print as "null" and each item gets a trailing " / ", e.g. print("X",
			// 1, null) logs "1 / null / " under tag "Ocr_Ocr_X", since d adds APPNAME again.
			sb.append(String.valueOf(info)).append(" / ");
		}
		String tag = APPNAME + subTag;
		
		d(tag, sb.toString());
	}	
	
	public static void e(String tag, String msg) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.e(APPNAME + tag, msg);
		}
	}
	public static void e(String tag, String msg, Throwable tr) {
		if (!IS_LOG) {
			return;
		}
		// Skips the length check, so e(tag, tr) still logs the throwable with an empty message.
		android.util.Log.e(APPNAME + tag, msg, tr);
	}
	public static void e(String tag, Throwable tr) {
		e(tag, "", tr);
	}

	public static void d(String tag, String msg) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.d(APPNAME + tag, msg);
		}
	}
	public static void d(String tag, String msg, Throwable tr) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.d(APPNAME + tag, msg, tr);
		}
	}
	
	public static void w(String tag, String msg) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.w(APPNAME + tag, msg);
		}
	}
	public static void w(String tag, String msg, Throwable tr) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.w(APPNAME + tag, msg, tr);
		}
	}
	
	public static void i(String tag, String msg) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.i(APPNAME + tag, msg);
		}
	}
	public static void i(String tag, String msg, Throwable tr) {
		if (!IS_LOG) {
			return;
		}
		if (msg != null && msg.length() > LogUtil.LOG_MIN_SIZE) {
			android.util.Log.i(APPNAME + tag, msg, tr);
		}
	}
}

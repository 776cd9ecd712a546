/*
 * Logging helpers that tag each message with the calling file and line. The i, d, w and e methods
 * add that location and pass through IPHLog. logE goes through printLog and Log instead, and only
 * that path honours the isPrintLog switch, which is loaded from or saved to Prefs. The class also
 * offers a per-thread reusable formatter and small byte helpers for building log buffers.
 */
package com.zalrira.pushagent.daegubank.common.util;

import android.content.Context;
import android.util.Log;

import com.zalrira.pushagent.helper.IPHLog;

import java.util.Formatter;

public class CLog {
	private static String TAG = "PMS";
	private static final String PREF_DEBUG_FALG = "pref_debug_falg";
	private static final int LOG_D = 0;
	private static final int LOG_I = 1;
	private static final int LOG_W = 2;
	private static final int LOG_E = 3;
	
	public static final byte [] LOG_SPLIT_ITEM = new byte[1];	// Split log item
	public static final byte [] LOG_SPLIT_LINE = new byte[1];
	
	static{
		LOG_SPLIT_ITEM[0] = 44; // log Iitem split code
		LOG_SPLIT_LINE[0] = 13; // log end code
	}
	
	// false이면 printLog가 로그를 출력하지 않는다.
	private static Boolean isPrintLog = true;
	public static final int DEBUG_LEVEL = 0;
	
	/**
	 * One formatter per thread, so the shared StringBuilder is never written by two threads at
	 * once.
	 */
	private static final ThreadLocal<ReusableFormatter> thread_local_formatter = new ThreadLocal<ReusableFormatter>() {
		@Override
		public ReusableFormatter initialValue() {
			return new ReusableFormatter();
		}
	};
	
	private static class ReusableFormatter {
		private final StringBuilder builder;
		private final Formatter formatter;

		public ReusableFormatter() {
			builder = new StringBuilder();
			formatter = new Formatter(builder);
		}

		public String format(String msg, Object... args) {
			formatter.format(msg, args);
			String s = builder.toString();
			// Clearing the builder after each call stops the next format from starting with the
			// previous output.
			builder.setLength(0);
			return s;
		}
	}

	public static String format(String format, Object... args) {
		return thread_local_formatter.get().format(format, args);
	}
	
	/**
	 * Changes the tag only for printLog, which means logE; the other methods pass "PMS" or their
	 * own tag.
	 */
	public static void setTagName(String tn) {
		TAG = tn;
	}
	
	private static void printLog(int level, String msg) {
	    printLog(TAG, level, msg);
	}
	
	private static void printLog(String tag, int level, String msg) {
		if (isPrintLog == false) {
			return;
		}
		
	    // An unknown level matches no case and prints nothing.
	    switch (level) {
	    case LOG_D:
	    	Log.d(tag, msg);
			break;
	    case LOG_E:
	    	Log.e(tag, msg);
	        break;
	    case LOG_I:
	    	Log.i(tag, msg);
	        break;
	    case LOG_W:
	    	Log.w(tag, msg);
	        break;
		}
	}
	
	// log buffer 추가 함수 
	public static byte [] addBytes(byte [] data1, byte[] data2){
		// A null array counts as empty, so 3 bytes plus null gives a 3-byte copy of the first
		// array.
		int data1Len = 0;
		if(data1 != null) data1Len = data1.length; 
		int data2Len = 0;
		if(data2 != null) data2Len = data2.length;
		
		byte [] data3 = new byte[data1Len + data2Len];
		
		if(data1 != null) System.arraycopy(data1, 0, data3, 0, data1Len);
		if(data2 != null) System.arraycopy(data2, 0, data3, data1Len, data2Len);
		
		return data3;
	}
	
	// int to byte 변환
	public static byte [] writeByteInt(int val){
		// Big-endian, highest byte first: 258 gives {0, 0, 1, 2}.
		byte [] value = new byte[4];
		value[0] = (byte)(val>>24 & 255);
		value[1] = (byte)(val>>16 & 255);
		value[2] = (byte)(val>>8 & 255);
		value[3] = (byte)(val & 255);
		return value;
	}
	
	// int to byte 변환
	public static byte [] writeByteOne(int val){
		byte [] value = new byte[1];
		// Only the low 8 bits survive, so 256 gives 0.
		value[0] = (byte)(val);
		return value;
	}
	

	/**
	 * 정보 로그를 출력한다.
	 */
	public static final void i(String msg) {
		IPHLog.i("PMS", getFileLine(4) + "> " + msg);
	}

	/**
	 * 정보 로그를 출력한다.
	 */
	public static final void i(String tag, String msg) {
		IPHLog.i(tag, getFileLine(4) + "> " + msg);
	}

	/**
	 * 디버그에만 사용할 로그를 출력한다.
	 */
	public static final void d(String msg) {
		IPHLog.d("PMS", getFileLine(4) + "> " + msg);
	}

	/**
	 * 디버그에만 사용할 로그를 출력한다.
	 */
	public static final void d(String tag, String msg) {
		IPHLog.d(tag, getFileLine(4) + "> " + msg);
	}
	
	/**
	 * 경고 로그를 출력한다.
	 */
	public static final void w(String msg) {
		IPHLog.w("PMS", getFileLine(4) + "> " + msg);
	}

	/**
	 * 경고 로그를 출력한다.
	 */
	public static final void w(String tag, String msg) {
		IPHLog.w(tag, getFileLine(4) + "> " + msg);
	}

	/**
	 * 오류 로그를 출력한다.
	 */
	public static final void e(String msg) {
		IPHLog.e("PMS", getFileLine(4) + "> " + msg);
	}

	/**
	 * 오류 로그를 출력한다.
	 */
	public static final void e(String tag, String msg) {
		IPHLog.e(tag, getFileLine(4) + "> " + msg);
	}
	
	/**
	 * 오류 로그를 출력한다.
	 */
	public static final void logE(Throwable e) {
		printLog(LOG_E, getFileLine(4) + "> " + e.toString());
	}
	
	/**
	 * Debug Mode 설정.
	 */
	public static void setDebugMode(Context context, boolean isPrintLog) {
		Prefs prefs = new Prefs(context);  
		prefs.putBoolean(PREF_DEBUG_FALG, isPrintLog);
		CLog.isPrintLog = isPrintLog;
	}
	
	/**
	 * Debug Mode 가져오기.
	 */
	public static Boolean getDebugMode(Context context) {
		Prefs prefs = new Prefs(context);  
		// Reading also overwrites the in-memory switch, so this call changes what printLog does
		// afterwards.
		isPrintLog = prefs.getBoolean(PREF_DEBUG_FALG);
		return isPrintLog;
	}
	
	/**
	 * 로그 메시지에 파일명/라인번호를 반환한다.
	 */
	private static final String getFileLine(int depth) {
		// The depth counts getFileName, getFileLine and the public log method that sit above the
		// frame to report. Calling this from another stack depth names the wrong frame.
		depth++;
		return getFileName(depth) + ":" + getLineNumber(depth);
	}
	/**
	 * <p>파일이름을 알아오는 메서드</p>
	 */
	private static final String getFileName(int depth) {
		try {
			return Thread.currentThread().getStackTrace()[depth].getFileName();
		} catch (Throwable e) {
			// An index past the end of the stack lands here and returns a placeholder instead of
			// failing the log call.
			return "FFF";
		}
	}
	/**
	 * <p>라인수를 가져오는 메서드</p>
	 */
	private static final String getLineNumber(int depth) {
		try {
			return String.valueOf(Thread.currentThread().getStackTrace()[depth].getLineNumber());
		} catch (Throwable e) {
			return "LLL";
		}
	}
	
	protected static String getFullMsg(String msg) {

		if(msg == null) msg = "";

		// For class a.b.Worker and method run this gives "Worker.run: msg"; a null msg is treated
		// as empty.
		StackTraceElement ste1 = Thread.currentThread().getStackTrace()[4];
		String className = ste1.getClassName();
		String sFullMsg = className.substring(className.lastIndexOf(".")+1)+"."
				+ ste1.getMethodName()+": "+msg;

		return sFullMsg;
	}
}

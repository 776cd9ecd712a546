/*
 * Wraps android.util.Log behind one static switch, FLAG, so every output method does nothing
 * unless FLAG is true. Plain messages go to the tag the caller passes, while hex dumps and stack
 * traces go to the fixed TAG. printHex writes a header line with the description and byte count,
 * then hands the bytes to dumpHex. dumpHex writes sixteen bytes per line as upper-case hex pairs,
 * followed by a text rendering in which control characters become dots.
 */
package com.selvetra.kslog;

import android.util.Log;

import com.selvetra.ks.KSString;

public final class KSLog {
	private static final String TAG = "lumen";
	/**
	 * Public and mutable, off by default; each method reads it on every call, so toggling it takes
	 * effect at once.
	 */
	public static boolean FLAG = false;
	private static KSLog INSTANCE = new KSLog();

	private KSLog()
	{
		
	}
	
	/**
	 *
	 * @param category  TAG 값
	 * @param msg	출력 Text
	 */
	public static void d(String category, String msg) {
		if (FLAG) Log.d(category, msg);
	}
	private static void dumpHex(byte[] data)
	{
		if (FLAG)
		{
			final int dataLen = data.length;
			// The loop below runs from 0 to loop inclusive, so 20 bytes give loop 1 and lines of
			// 16 and 4 bytes, while exactly 32 bytes give a third pass with len 0.
			int loop = dataLen / 16;
			Log.v(TAG, KSString.anyValidIdentifierName(""));
			Log.v(TAG, KSString.anyValidIdentifierName(""));
			for(int l = 0 ; l <= loop ; l++)
			{
				int offset = l * 16;
				int oneline = 16;
				StringBuffer lineBuffer = new StringBuffer(83);
				int len = Math.min(16, dataLen - offset);
				for(int i=0; i< len; i++)
				{
					lineBuffer.append(Character.toUpperCase(toDigit((data[offset+i] >> 4) & 0xF, 16)));
					lineBuffer.append(Character.toUpperCase(toDigit(data[offset+i] & 0xF, 16)));
					lineBuffer.append(':');
				}
				// Starting from 16 and stopping below len, this appends 17 - len padding strings:
				// one after a full line, and 13 after a 4-byte line.
				while( oneline >= len)
				{
					oneline--;
					lineBuffer.append(KSString.anyValidIdentifierName(""));
				}
				for(int i=0; i<len; i++)
				{
					// A negative byte sign-extends to a char of 0xFF80 or more, which isControl
					// does not treat as control, so it is appended unchanged.
					char c = (char)data[offset+i];
					if (isControl(c))
						lineBuffer.append('.');
					else
						lineBuffer.append((char)data[offset+i]);
				}
				Log.v(TAG, new StringBuilder().insert(0, KSString.anyValidIdentifierName("")).append(lineBuffer).toString());
			}
		}
	}
	/**
	 * Returns char 0 when digit is outside 0..radix-1 or radix is outside
	 * Character.MIN_RADIX..MAX_RADIX; otherwise it returns '0'-'9' or a lower-case letter, which
	 * dumpHex upper-cases (11 gives 'b', then 'B').
	 */
	private static char toDigit(int digit, int radix) {
		if (digit >= radix || digit < 0) {
            return (char)0;
        }
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            return (char)0;
        }
        if (digit < 10) {
            return (char)('0' + digit);
        }
        return (char)('a' - 10 + digit);    
	}

	public static void e(String category, String msg) {
		if (FLAG) Log.e(category, msg);
	}


	/**
	 *
	 * @param title
	 *            : print exception title
	 * @param ex
	 *            : Exception data
	 */
	public static void printStackTrace(String title, Exception ex) {
		if (FLAG) {
			// With a null title the prefix is empty; otherwise the title is wrapped in separator
			// strings and starts every line below.
			String s = title == null ? "" : (KSString.anyValidIdentifierName("") + title + KSString.anyValidIdentifierName(""));
			Log.i(
					TAG,
					s + KSString.anyValidIdentifierName("") + ex.toString() + KSString.anyValidIdentifierName("")
							+ ex.getMessage());
			StackTraceElement[] stack = ex.getStackTrace();
			int j = stack.length;
			for (int i = 0; i < j; i++) {
				StackTraceElement element = stack[i];
				Log.i(TAG,
						s + KSString.anyValidIdentifierName("") + element.getClassName() + KSString.anyValidIdentifierName("")
								+ element.getMethodName() + KSString.anyValidIdentifierName("") + element.getFileName() + KSString.anyValidIdentifierName("")
								+ element.getLineNumber() + KSString.anyValidIdentifierName(""));
			}
		}
	}
	public static void printStackTrace(Exception ex) {
		printStackTrace(null, ex);
	}

	public static void v(String category, String msg) {
		if (FLAG) Log.v(category, msg);
	}
	/**
	 * Synchronized on the class, so two printHex calls cannot interleave their lines; a null
	 * description or null data makes it log nothing.
	 */
	public static synchronized void printHex(String description, byte[] data)
	{
		if (FLAG & description != null & data != null)
		{
			Log.v(TAG, new StringBuilder().insert(0, KSString.anyValidIdentifierName("")).append(description).append(KSString.anyValidIdentifierName("")).append(data.length).append(KSString.anyValidIdentifierName("")).toString());
			dumpHex(data);
		}
	}
	
	private static boolean isControl(char c) {
		// True for 0-31 and 127-159; the c <= 160 test adds nothing beyond those two ranges.
		return (c <= 160) && ((c <= 31) || ((c >= 127) && (c <= 159)));
	}
	public static void w(String category, String msg) {
		if (FLAG) Log.w(category, msg);
	}
	public static void i(String category, String msg) {
		if (FLAG) Log.i(category, msg);
	}
	public static KSLog getInstance()
	{
		return INSTANCE;
	}
	
}

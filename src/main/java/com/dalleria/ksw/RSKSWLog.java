/*
 * Gates Android logging behind one static switch, which starts off and is changed through setFLAG.
 * The level methods forward to android.util.Log only while it is on. printHex and printStackTrace
 * split byte arrays and exception traces into many Log.i lines under the fixed tag. The singleton
 * holds no state; everything is static.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSPkcs1PublicKey;
import android.util.Log;

import com.dalleria.crypto.KSDer;

public final class RSKSWLog {
	private static final String TAG = "raonlib"; //$NON-NLS-1$
	private static boolean enabled; //false
	private static RSKSWLog instance = new RSKSWLog();
	
	// Writes the buffer as lines of 16 bytes: hex digits followed by the printable characters.
	private static void dumpHex(byte[] buffer) {

		if (enabled) {
			int x, y;

			int len = buffer.length;
			// Rows run from 0 to max inclusive; e.g. 20 bytes give max 1, so row 0 takes 16 bytes
			// and row 1 takes xmax = 4.
			int max = len / 16;

			Log.i(TAG, KSPkcs1PublicKey.decode(""));
			Log.i(TAG, KSDer.decode(""));

			for (y = 0; y <= max; y++) {
				StringBuffer line = new StringBuffer(83);

				int xmax = Math.min(16, len - y * 16);

				for (x = 0; x < xmax; x++) {
					// The mask strips sign extension, so byte 0xA5 (-91) shifted gives -6, masks
					// to 10, becomes 'a', then 'A'.
					char i = digitChar((int) (buffer[y * 16 + x] >> 4) & 0xf,
							16);
					char i2 = digitChar((int) (buffer[y * 16 + x]) & 0xf, 16);
					line.append(Character.toUpperCase(i));
					line.append(Character.toUpperCase(i2));
					line.append(':');
				}

				// Appends 17 - xmax padding pieces so the character column starts at the same
				// place on short last rows.
				while (x <= 16) {
					line.append(KSPkcs1PublicKey.decode(""));
					x++;
				}

				for (x = 0; x < xmax; x++) {
					// Bytes that isUnprintable flags show as '.' so control codes cannot break the
					// log line.
					if (isUnprintable((char) buffer[y * 16 + x])) {
						line.append('.');
					} else {
						line.append((char) buffer[y * 16 + x]);
					}
				}

				Log.i(TAG, KSDer.decode("") + line);
			}
		}
	}

	private static char digitChar(int i, int radix) {
		// Out-of-range digits or radixes yield char 0 rather than throwing.
		if (i >= radix || i < 0 || radix < 2 || radix > 36)
			return 0;
		if (i < 10)
			return (char) (i + '0');
		return (char) ('a' + i - 10);
	}

	// C0 and C1 control characters, including DEL
	private static boolean isUnprintable(char c) {
		// True for 0x00–0x1F and 0x7F–0x9F.
		return c <= '\u009f' && (c <= '\u001f' || c >= '\u007f');
	}

	public static RSKSWLog getInstance() {
		return instance;
	}

	public static void printStackTrace(String desc, Exception e) {
		if (enabled) {
			String stackTraceString = "";
			// The description prefix is repeated on the header and on every frame line.
			if (desc != null)
				stackTraceString = ((new StringBuilder(KSDer.decode("")))
						.append(desc)
						.append(KSPkcs1PublicKey.decode("")))
						.toString();
			String descriptionString = e.toString();
			String title = stackTraceString
					+ KSDer.decode("")
					+ descriptionString
					+ KSPkcs1PublicKey.decode("")
					+ e.getMessage();
			Log.i(TAG, title);
			StackTraceElement stackTrace[] = e.getStackTrace();
			int count = stackTrace.length;
			for (int index = 0; index < count; index++) {
				StackTraceElement trace = stackTrace[index];
				title = stackTraceString
						+ KSDer.decode("")
						+ trace.getClassName()
						+ KSPkcs1PublicKey.decode("")
						+ trace.getMethodName()
						+ KSDer.decode("")
						+ trace.getFileName()
						+ KSPkcs1PublicKey.decode("")
						+ trace.getLineNumber()
						+ KSDer.decode("");
				Log.i(TAG, title);
			}

		}
	}

	public static boolean isFLAG() {
		return enabled;
	}

	public static void setFLAG(boolean flag) {
		enabled = flag;
	}
	
	public static void v(String tag, String msg) {
		if (enabled)
			Log.v(tag, msg);
	}

	public static void v(String msg) {
		v(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (enabled)
			Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	public static void printHex(String msg, byte data[]) {
		// A null array is reported even while logging is disabled, and under a tag other than TAG.
		if (data == null) {
			Log.i(KSPkcs1PublicKey.decode(""), KSDer.decode("") + msg + KSPkcs1PublicKey.decode(""));
			return;
		}

		// A null message suppresses both the header and the dump.
		if (enabled && msg != null) {
			Log.i(TAG, KSDer.decode("") + msg + KSPkcs1PublicKey.decode("")
					+ data.length + KSDer.decode(""));
			dumpHex(data);
		}
	}
	
	public static void printStackTrace(Exception e) {
		printStackTrace(null, e);
	}
	
	private RSKSWLog() {}
}

/*
 * Static logging and string helpers. logInfo writes through android.util.Log.i, d forwards to the
 * two-argument logDebug, and logWarnWithError forwards to the three-argument logWarn. xorDecode
 * maps each character by an XOR that depends on its distance from the end of the string, while
 * decode returns its argument unchanged.
 */
package kr.co.melnezo.app;

import android.util.Log;

public class AppLog {
    public static void logDebug(String tag, String msg, Throwable tr) {
    }

    public static void logDebugFormat(String tag, String msg, Object... args) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
    }

    public static void logWarn(String tag, String msg, Throwable tr) {
    }

    public static void logWarnWithError(String tag, String msg, Throwable tr) {
        logWarn(tag, msg, tr);
    }

    // Walks the string from the end, XOR-ing characters alternately with 26 and 65
    public static String xorDecode(String key) {
        // An empty string leaves index at -1, so the loop never runs and an empty string is
        // returned.
        int length = key.length();
        char[] data = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char c = key.charAt(index);
            int index2 = index - 1;
            // The last character and every second one before it get XOR 26, and the one just
            // before each gets XOR 65; for "abc", indices 2 and 0 use 26 and index 1 uses 65, so
            // 'c' (99) becomes 121.
            data[index] = (char) (c ^ 26);
            // For odd lengths the loop leaves here after the 26-step fills index 0; for even
            // lengths the 65-step fills index 0 and index drops to -1, which ends the while loop.
            if (index2 < 0) {
                break;
            }
            index = index2 - 1;
            data[index2] = (char) (key.charAt(index2) ^ 65);
        }
        return new String(data);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}

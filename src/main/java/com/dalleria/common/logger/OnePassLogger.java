package com.dalleria.common.logger;

import android.util.Log;

/** The SDK's log: a tag and message parts, written to the Android log. */
public class OnePassLogger {
    private static boolean enabled = true;

    public static void SetLogger() {
        enabled = true;
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }

    public static void d(String tag, Object... parts) {
        if (!enabled) return;
        String text = join(parts);
        Log.d(tag, text);
        RaonLogger.write(tag, text);
    }

    public static void i(String tag, Object... parts) {
        if (!enabled) return;
        String text = join(parts);
        Log.i(tag, text);
        RaonLogger.write(tag, text);
    }

    public static void w(String tag, Object... parts) {
        if (!enabled) return;
        String text = join(parts);
        Log.w(tag, text);
        RaonLogger.write(tag, text);
    }

    public static void e(String tag, Object... parts) {
        if (!enabled) return;
        String text = join(parts);
        Log.e(tag, text);
        RaonLogger.write(tag, text);
    }

    public static void printHex(byte[] data) {
        printHex("OnePass", "", "", data);
    }

    public static void printHex(String tag, byte[] data) {
        printHex(tag, "", "", data);
    }

    public static void printHex(String tag, String method, String label, byte[] data) {
        if (!enabled || data == null) return;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        Log.d(tag, join(method, label, sb));
    }
}

package com.zalrira.pushagent.helper;

import android.content.Context;
import android.util.Log;

/**
 * Agent log helper over android.util.Log. The optional level argument of the tagged methods is
 * accepted and not used.
 */
public class IPHLog {
    private static final String TAG = "IPHLog";

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String tag, String msg, int level) {
        v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, int level) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, int level) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, int level) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void printStackTrace(Context context, Throwable e) {
        printStackTrace(e);
    }
}

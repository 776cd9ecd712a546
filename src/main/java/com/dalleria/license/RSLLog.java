package com.dalleria.license;

import android.util.Log;

/**
 * Log of the licence and library code.
 */
public final class RSLLog {

    public static final String TAG = "RSL";

    private RSLLog() {
    }

    public static void printStackTrace(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}

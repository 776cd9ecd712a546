package com.solrelia.smartmedic;

import android.util.Log;

import com.solrelia.smartmedic.core.Constants;

/** The engine's debug log: written only while Constants.debug is on. */
public final class VLog {
    public static void log(String tag, String message) {
        if (Constants.debug) Log.d(tag == null ? Constants.LOG_TAG : tag, String.valueOf(message));
    }
}

package kr.sv.smatouch.sdk.config;

import android.util.Log;

public final class LogMgr {

    private LogMgr() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

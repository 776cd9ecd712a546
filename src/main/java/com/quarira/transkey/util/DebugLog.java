/*
 * Logs through android.util.Log at five levels, but only while Global.debug is set, wrapping each
 * message between decoded prefix and suffix strings. Every method is static, and the built text is
 * passed to String.format as the format string itself, so a '%' in the message is read as a format
 * specifier.
 */
package com.quarira.transkey.util;

import android.util.Log;

import com.quarira.transkey.Global;
import com.quarira.transkey.text.SecretStrings;
import com.quarira.transkey.pattern.zhanghai.LogStrings;

public class DebugLog {
    
    private static final DebugLog instance = new DebugLog();
    
    /**
     * When Global.debug is false, nothing is built or logged.
     */
    public static void error(String tag, String message) {
        if (Global.debug) {
            Log.e(tag, nullToEmpty(String.format(SecretStrings.decode("") + message + LogStrings.decodeText(""))));
        }
    }
    
    public static void info(String tag, String message) {
        if (Global.debug) {
            Log.i(tag, nullToEmpty(String.format(SecretStrings.decode("") + message + LogStrings.decodeText(""))));
        }
    }
    
    public static void warn(String tag, String message) {
        if (Global.debug) {
            Log.w(tag, nullToEmpty(String.format(SecretStrings.decode("") + message + LogStrings.decodeText(""))));
        }
    }
    
    /**
     * Appends the throwable's stack trace text from Log.getStackTraceString after the message and
     * logs at debug level.
     */
    public static void debugWithTrace(String tag, String message, Throwable e) {
        if (Global.debug) {
            Log.d(tag, nullToEmpty(String.format(LogStrings.decodeText("") + message + SecretStrings.decode("") + Log.getStackTraceString(e) + LogStrings.decodeText(""))));
        }
    }
    
    public static void verbose(String tag, String message) {
        if (Global.debug) {
            Log.v(tag, nullToEmpty(String.format(SecretStrings.decode("") + message + LogStrings.decodeText(""))));
        }
    }
    
    public static void debug(String tag, String message) {
        if (Global.debug) {
            Log.d(tag, nullToEmpty(String.format(SecretStrings.decode("") + message + LogStrings.decodeText(""))));
        }
    }
    
    /**
     * Keeps the Log call from receiving null text.
     */
    private static String nullToEmpty(final String str) {
        return str == null ? "" : str;
    }
}

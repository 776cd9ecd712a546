package com.dalleria.oms.callback;

/** Gives the message that the fingerprint screen shows for a sensor error, in the host app's words. */
public interface IOnePassFingerPrintErrorMessageCallback {
    String onAuthenticationError(int errorCode, String message, int failCount);
}

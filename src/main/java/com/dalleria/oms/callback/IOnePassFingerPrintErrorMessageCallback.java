package com.dalleria.oms.callback;

/** Hears the fingerprint sensor's errors, to show them the host's way. */
public interface IOnePassFingerPrintErrorMessageCallback {
    void onAuthenticationError(int errorCode, String message, int failCount);
}

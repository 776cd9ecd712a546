// Stand-in for the AppIron SDK's error (com.barun.appiron.android.AppIronException): an outside app-integrity SDK
// that no registry serves. It carries the error code that the app's AppIronCheckTask reads.
package com.barun.appiron.android;

public class AppIronException extends Exception {
    private final int errorCode;

    public AppIronException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

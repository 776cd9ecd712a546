package com.dalleria.ksdevice;

/**
 * Failure to read a device identifier; the code is one of KSDevice's KSD_* values.
 */
public class KSDException extends Exception {

    public final int errorCode;

    public KSDException(int errorCode) {
        super("KSDevice error " + errorCode);
        this.errorCode = errorCode;
    }
}

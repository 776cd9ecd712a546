package com.dalleria.common.error;

public class OPException extends Exception {
    private final int code;

    public OPException(String message) {
        this(message, 0);
    }

    public OPException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

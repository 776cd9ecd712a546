package com.priretec.fido.uaf.exception;

public class UAFException extends Exception {
    private final int errorCode;
    private final String challenge;

    public UAFException(int errorCode) {
        this(errorCode, null, null);
    }

    /** An error about a request whose server challenge the client hands back with it. */
    public UAFException(int errorCode, String message, String challenge) {
        super(message != null ? message : String.valueOf(errorCode));
        this.errorCode = errorCode;
        this.challenge = challenge;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getChallenge() {
        return challenge;
    }
}

package com.selvetra.ks;

/**
 * Error of the KS certificate library: a message, or an error code that the translator names.
 */
public class KSException extends Exception {

    public int errorCode;

    public KSException() {
    }

    public KSException(int code) {
        errorCode = code;
    }

    public KSException(String message) {
        super(message);
    }

    public KSException(String message, Throwable cause) {
        super(message, cause);
    }

    public KSException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        return errorCode != 0 ? KSUtil.getTranslator().TranslateKSExceptionErrorMessage(errorCode) : super.getMessage();
    }
}

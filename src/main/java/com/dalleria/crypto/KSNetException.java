package com.dalleria.crypto;

/**
 * Connection error of {@link KSNet}.
 */
public class KSNetException extends Exception {

    public KSNetException(String message) {
        super(message);
    }

    public KSNetException(String message, Throwable cause) {
        super(message, cause);
    }
}

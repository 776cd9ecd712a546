package com.dalleria.oms.auth.utility.crypto;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}

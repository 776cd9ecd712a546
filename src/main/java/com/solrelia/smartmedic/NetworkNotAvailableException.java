package com.solrelia.smartmedic;

/** Thrown by the updater when it needs the network and none is connected. */
public class NetworkNotAvailableException extends Exception {
    public NetworkNotAvailableException(String message) {
        super(message);
    }
}

package com.dalleria.oms.auth.utility.crypto;

/** The secure channel to the key store server, with the certificates ("serial;issuer") that the server holds. */
public class KSHsmNet extends SecureChannel {

    public int getCertCount() {
        return recordCount;
    }

    public byte[][] getCertList() {
        return certificates;
    }
}

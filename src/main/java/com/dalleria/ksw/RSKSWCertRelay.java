package com.dalleria.ksw;

/**
 * Base of the certificate relays (ICR, push relay, QR relay): the hash strength of the relay keys.
 */
public class RSKSWCertRelay {

    public static final int RSKSWConstCRSecLevel_SHA1 = 1;
    public static final int RSKSWConstCRSecLevel_SHA256 = 2;

    protected int securityLevel = RSKSWConstCRSecLevel_SHA256;

    /** Releases the relay's connections. */
    public void close() {
    }
}

package com.lormerex.issacweb.key;

import com.lormerex.issacweb.IssacWebAPI;

/** A private key in a memory block of the module (PKCS#8 DER after its length). */
public class PrivateKey {
    private final byte[] prvKey = IssacWebAPI.CertCreate();

    public byte[] getPrvKey() {
        return prvKey;
    }

    /** The key's PKCS#8 DER as Base64, or null when the block holds none. */
    public String getReadablePrvKey() {
        return IssacWebAPI.GetCertFromMemory(prvKey);
    }
}

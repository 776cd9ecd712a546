package com.lormerex.issacweb.cert;

import com.lormerex.issacweb.key.PrivateKey;

/** A certificate with its private key: the signing pair or the key-management pair of an AuthenticateSet. */
public class Authenticate {
    private final Certificate certificate;
    private final PrivateKey privateKey;

    public Authenticate(Certificate certificate, PrivateKey privateKey) {
        this.certificate = certificate;
        this.privateKey = privateKey;
        if (certificate.getCert() == null)
            certificate.certCreate();
    }

    public byte[] getCert() {
        return certificate.getCert();
    }

    public byte[] getPrvKey() {
        return privateKey.getPrvKey();
    }
}

package com.priretec.fido.uaf.protocol;

public class DeregisterAuthenticator {
    public String aaid;
    public String keyID;

    public String getKeyId() {
        return keyID;
    }

    /** the key handle's id, decoded */
    public byte[] getKeyData() {
        return com.priretec.fido.uaf.util.Base64URLHelper.decode(keyID);
    }
}

package com.dalleria.wellavik.onepass.sdk.structs;

/** The key pair that the server's key answer holds. */
public class KeyPairResult {
    private String publicKey;
    private String privateKey;
    private String resultCode;

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getResultCode() {
        return resultCode;
    }
}

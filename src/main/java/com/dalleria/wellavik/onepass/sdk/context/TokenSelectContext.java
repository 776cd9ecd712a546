package com.dalleria.wellavik.onepass.sdk.context;

public class TokenSelectContext implements ContextMarker {

    private String command = "tokenSelect";
    private String secureChannelVersion;
    private String tokenSN;
    private String packageNm;
    private String nonce;

    public void setSecureChannelVersion(String secureChannelVersion) {
        this.secureChannelVersion = secureChannelVersion;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}

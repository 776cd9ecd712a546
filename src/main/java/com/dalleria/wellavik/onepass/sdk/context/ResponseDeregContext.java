package com.dalleria.wellavik.onepass.sdk.context;

public class ResponseDeregContext implements ContextMarker {

    private String trId;
    private String resultCode;
    private AdditionalSPassResponseContext spass;

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSpass(AdditionalSPassResponseContext spass) {
        this.spass = spass;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}

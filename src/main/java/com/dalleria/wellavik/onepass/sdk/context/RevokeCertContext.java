package com.dalleria.wellavik.onepass.sdk.context;

public class RevokeCertContext implements ContextMarker {

    private String command = "revokeCert";

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}

package com.dalleria.common.context.data;

/** What the ASM hands back beside its UAF answer. */
public class ResponseDataFromASMContext {
    private String authToken;

    public static ResponseDataFromASMContext fromJSON(String json) {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, ResponseDataFromASMContext.class);
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}

package com.dalleria.oms.asm.command;

/** An ASM Deregister request. */
public class DeregisterRequest {
    private String requestType;
    private short authenticatorIndex;
    private DeregisterIn args;

    public static DeregisterRequest fromJSON(String json) {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, DeregisterRequest.class);
    }

    public short getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public DeregisterIn getArgs() {
        return args;
    }
}

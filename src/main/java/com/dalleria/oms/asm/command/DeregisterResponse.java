package com.dalleria.oms.asm.command;

/** The ASM's answer to Deregister. */
public class DeregisterResponse {
    private short statusCode;

    public void setStatusCode(short statusCode) {
        this.statusCode = statusCode;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

package com.dalleria.oms.asm.command;

/** An ASM answer that carries its status alone. */
public class ASMResponse {
    private short statusCode;

    public void setStatus(short statusCode) {
        this.statusCode = statusCode;
    }

    public String toJson() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

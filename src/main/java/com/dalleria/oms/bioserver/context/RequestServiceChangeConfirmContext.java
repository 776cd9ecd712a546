package com.dalleria.oms.bioserver.context;

public class RequestServiceChangeConfirmContext {
    private String trId;

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

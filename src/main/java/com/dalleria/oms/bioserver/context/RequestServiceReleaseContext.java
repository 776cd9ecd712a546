package com.dalleria.oms.bioserver.context;

public class RequestServiceReleaseContext {
    private String trId;
    private String deviceId;
    private String[] keyIds;

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyIds(String[] keyIds) {
        this.keyIds = keyIds;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

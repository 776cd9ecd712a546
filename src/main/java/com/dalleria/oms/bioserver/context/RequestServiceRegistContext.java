package com.dalleria.oms.bioserver.context;

public class RequestServiceRegistContext {
    private String trId;
    private String deviceId;
    private String keyId;
    private String bioData;

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

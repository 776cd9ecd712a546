package com.dalleria.oms.bioserver.context;

public class RequestServiceVerifyContext {
    private String trId;
    private String siteId;
    private String svcId;
    private String deviceId;
    private String aaid;
    private String keyId;
    private String bioData;

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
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

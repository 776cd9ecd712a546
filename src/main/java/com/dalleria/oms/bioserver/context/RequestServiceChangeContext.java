package com.dalleria.oms.bioserver.context;

public class RequestServiceChangeContext {
    private String trId;
    private String siteId;
    private String svcId;
    private String deviceId;
    private String keyId;
    private String bioData;
    private String oldBioData;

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

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public void setOldBioData(String oldBioData) {
        this.oldBioData = oldBioData;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

package com.dalleria.wellavik.onepass.sdk.context;

public class RequestRegContext implements ContextMarker {

    private String command = "requestServiceRegist";
    private String svcTrId;
    private String siteId;
    private String svcId;
    private String loginId;
    private String tranData;
    private String verifyType;
    private String appId;
    private String deviceId;

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}

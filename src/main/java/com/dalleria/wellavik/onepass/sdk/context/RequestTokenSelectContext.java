package com.dalleria.wellavik.onepass.sdk.context;

public class RequestTokenSelectContext implements ContextMarker {

    private String command = "requestTokenSelect";
    private String svcTrId;
    private String siteId;
    private String svcId;
    private String loginId;
    private String verifyType;
    private String deviceMac;
    private String packageNms;
    private String sdkVersion;
    private String osKind;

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

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setPackageNms(String packageNms) {
        this.packageNms = packageNms;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setOsKind(String osKind) {
        this.osKind = osKind;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}

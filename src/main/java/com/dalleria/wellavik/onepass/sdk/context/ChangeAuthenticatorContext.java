/*
 * Request body for the "requestServiceReReg" command. It carries transaction, site, service,
 * login, device, app, phone number and verify-type values and is serialised by the shared Gson
 * instance.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class ChangeAuthenticatorContext implements ContextMarker {

    /**
     * Public, so other code can match the command name; the instance field below copies it.
     */
    public static final String COMMAND_REREG =  "requestServiceReReg";
    /**
     * command and bizReqType have getters only, so every request carries "requestServiceReReg" and
     * "app".
     */
    private String command = COMMAND_REREG;
    private String bizReqType = "app";
    private String svcTrId;
    private String siteId;
    private String svcId;
    private String loginId;
    private String deviceId;
    private String appId;
    private String hpNum;
    private String verifyType;

    public ChangeAuthenticatorContext() {
    }

    public String getCommand() {
        return command;
    }

    public String getBizReqType() {
        return bizReqType;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public String getSvcTrId() {
        return svcTrId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public String getSvcId() {
        return svcId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public String getHpNum() {
        return hpNum;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }


    /**
     * Reads the fields at call time, so all setters must run before this; unset ones such as
     * verifyType stay null.
     */
    public String toJSON()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

/*
 * Request body for the "checkRegisteredStatus2" command. It identifies a user and device by site,
 * service, login, device, app, verify type, relying-party ID and protocol family, and is
 * serialised by the shared Gson instance.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class CheckRegisteredStatus2 implements ContextMarker {

    /**
     * Default command value; setCommand can override it per instance.
     */
    public static final String COMMAND_STATUS =  "checkRegisteredStatus2";
    private String command = COMMAND_STATUS;
    private String siteId;
    private String svcId;
    private String loginId;
    private String deviceId;
    private String appId;
    private String verifyType;
    private String rpId;
    private String protocolFamily;

    public CheckRegisteredStatus2() {
        // protocolFamily starts as an empty string rather than null, so it appears in the JSON
        // even when never set; rpId has no default and stays null.
        protocolFamily = "";
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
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

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setRpId(String rpId_) {
        this.rpId = rpId_;
    }

    public String getRpId() {
        return rpId;
    }

    /**
     * Passing null here undoes the empty-string default.
     */
    public void setProtocolFamily(String protocol_) {
        this.protocolFamily = protocol_;
    }

    public String getProtocolFamily() {
        return protocolFamily;
    }

    /**
     * Reads the current field values, so setters must run before this call.
     */
    public String toJSON()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
}

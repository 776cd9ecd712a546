/*
 * Request body for the "allowedAuthnr" command, carrying site, service, device MAC and verify
 * type, turned into JSON by the shared Gson instance.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class AllowedAAIDContext implements ContextMarker {

    private final String COMMAND_ALLOWEDAAID =  "allowedAuthnr";
    private String siteId;
    private String svcId;
    /**
     * Fixed at the constant with no setter, so every instance sends the same command.
     */
    private String command = COMMAND_ALLOWEDAAID;
    private String deviceMac;
    private String verifyType;

    public AllowedAAIDContext() {
    }

    public String getCommand() {
        return command;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    /**
     * Fields left unset stay null and are passed to Gson as such.
     */
    public String toJSON()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
    
}

/*
 * Builds the request whose command is COMMAND_INITAUTHNR and whose bizReqType is fixed at "app".
 * The caller sets the service, site, login, device and app identifiers, plus an optional
 * OwnerInfoContext and verifyType, then sends the output of toJSON.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class InitAuthNrContext implements ContextMarker
{
	/**
	 * Public, so other code can compare a command string against it without repeating the literal.
	 */
	public static final String COMMAND_INITAUTHNR = "requestServiceInitAuthnr";
	
	private String command = COMMAND_INITAUTHNR;
	private String svcTrId;
	private String svcId;
	private String siteId;
	private String loginId;
	private String deviceId;
	private String appId;
	/**
	 * There is no setter, so within this class the value stays "app".
	 */
	private String bizReqType = "app";
	/**
	 * Gson serializes it as a nested object inside this request's JSON.
	 */
	private OwnerInfoContext ownerInfo;
	private String verifyType;
	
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
	
	public OwnerInfoContext getOwnerInfo() {
		return ownerInfo;
	}

	public void setOwnerInfo(OwnerInfoContext ownerInfo) {
		this.ownerInfo = ownerInfo;
	}

	public String getVerifyType() {
		return verifyType;
	}

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}
}

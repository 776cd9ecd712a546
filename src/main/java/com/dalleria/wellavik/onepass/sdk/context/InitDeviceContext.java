/*
 * Builds the request whose command is COMMAND_INITDEVICE, with bizReqType fixed at "app"; it
 * mirrors InitAuthNrContext but also carries hpNum. The caller fills loginId, appId, siteId,
 * svcId, svcTrId, deviceId, hpNum, an optional OwnerInfoContext and verifyType through setters,
 * then sends the output of toJSON.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class InitDeviceContext implements ContextMarker
{
	public static final String COMMAND_INITDEVICE = "requestServiceInitDevice";
	
	/**
	 * Taken from the public constant, so the value sent and the value other code compares against
	 * stay the same.
	 */
	private String command = COMMAND_INITDEVICE;
	private String loginId;
	private String appId;
	private String siteId;
	private String svcId;	
	private String svcTrId;
	private String deviceId;
	private String hpNum;
	/**
	 * There is no setter, so within this class every request carries "app".
	 */
	private String bizReqType = "app";
	private OwnerInfoContext ownerInfo;


	public String getCommand() {
		return command;
	}
	
	public String getBizReqType() {
		return bizReqType;
	}
	
	/**
	 * Declared among the methods but serialized like the other instance fields, because Gson reads
	 * fields wherever they appear in the class.
	 */
	private String verifyType;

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
	
	
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setSvcTrId(String svcTrId) {
		this.svcTrId = svcTrId;
	}

	public String getSvcTrId() {
		return svcTrId;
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

/*
 * Builds the request for the "bizReqCheck" command, which setCommand can replace, unlike the fixed
 * commands of the sibling contexts. The caller sets trId, deviceMac, siteId, svcId, isSpass,
 * osKind, sdkVersion and packageNm and sends the output of toJSON. No field other than command has
 * a default, so any field left unset is null when serialized.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class JobListContext implements ContextMarker
{	
	private String command = "bizReqCheck"; // Command 
	private String trId		;	// TrID
	private String deviceMac;	// deviceMac
	private String siteId	;
	private String svcId	;	// service id
	private String isSpass	;	// WellaVik onepass 사용 여부
	/**
	 * Has no default here, unlike DeviceInfoUpdateContext where osKind starts as "1", so it stays
	 * null unless set.
	 */
	private String osKind	;   // OS Kind
	private String sdkVersion;  // SDK Version
	private String packageNm;  // Package Name

	public void setCommand(String command) {
		this.command = command;
	}
	
	public String getCommand() {
		return this.command;
	}
	
	public void setTrId(String trId) {
		this.trId = trId;
	}
	
	public String getTrId() {
		return this.trId;
	}
	
	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}	
	public String getDeviceMac() {
		return this.deviceMac;
	}
	
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}	
	public String getSiteId() {
		return this.siteId;
	}

	public void setSvcId(String svcId) {
		this.svcId = svcId;
	}	
	public String getSvcId() {
		return this.svcId;
	}
	
	public void setIsSpass(String isSpass) {
		this.isSpass = isSpass;
	}	
	public String getIsSpass() {
		return this.isSpass;
	}
	
	public void setOsKind(String osKind) {
		this.osKind = osKind;
	}	
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}	
	public void setPackageNm(String packageNm) {
		this.packageNm = packageNm;
	}
	public String getOsKind() {
		return this.osKind;
	}	
	public String getSdkVersion() {
		return this.sdkVersion;
	}	
	public String getPackageNm() {
		return this.packageNm;
	}
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}	
}

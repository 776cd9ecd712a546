/*
 * Describes the device for a request whose command is fixed to "deviceInfoReg", sent either as
 * JSON text through toJSON or as a Gson tree through getObject. The caller sets hpNum, teleType,
 * siteId and similar fields by setter. The caller must call init with an Android Context before
 * serializing, because init fills deviceMac, packageNm and sdkVersion from OPDataManager.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import android.content.Context;

import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;

public class DeviceInfoUpdateContext implements ContextMarker
{
	private String command = "deviceInfoReg";
	private String deviceMac;
	private String hpNum;
	private String deviceImei;
	private String deviceImsi;
	/**
	 * Starts as "1" and changes only through setOsKind.
	 */
	private String osKind = "1";
	private String pushId;
	private String teleType;
	private String siteId;
	private String packageNm;	
	private String sdkVersion;

	public String getCommand() {
		return this.command;
	}

	public void setTeleType(String teleType) {
		this.teleType = teleType;
	}
	
	public void setOsKind(String osKind) {
		this.osKind = osKind;
	}
	
	public void setHpNum(String hpNum) {
		this.hpNum = hpNum;
	}
	
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	
	public void setPackageNm(String packageNm) {
		this.packageNm = packageNm;
	}
	
	public String getOsKind() {
		return osKind;
	}
	
	public String getDeviceMac() {
		return deviceMac;
	}	
	public String getHpNum() {
		return hpNum;
	}
	public String getDeviceImei() {
		return deviceImei;
	}
	public String getDeviceImsi() {
		return deviceImsi;
	}
	public String getPushId() {
		return pushId;
	}

	public String getTeleType() {
		return teleType;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getPackageNm() {
		return packageNm;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}
	
	public void init(Context context)
	{
		PhoneInfo phoneInfo = new PhoneInfo(context);
		
		if( OPDataManager.isSecure() == true ) {
			this.deviceMac  = OPDataManager.getDeviceId(context);
			// pushId is cleared on every init, so a value set earlier through setPushId is lost if
			// init runs after it.
			this.pushId = null;
		} else {
			this.deviceMac	= OPDataManager.getDeviceId(context);
			this.pushId = null;
		}
		
		this.packageNm	= OPDataManager.getAppId();
		// Fixed literal written into every request; reporting a different SDK release means
		// editing this line.
		this.sdkVersion	= "1.0.35.6";
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}
	
	/**
	 * Returns the same content as toJSON as a JsonElement tree rather than text, typed as Object.
	 */
	public Object getObject() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);

	}
}

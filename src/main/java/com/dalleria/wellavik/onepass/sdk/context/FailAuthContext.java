/*
 * Reports a failed local authentication under the fixed command "reportLocalAuthFail". The caller
 * fills trId, job, deviceMac, packageNm, aaid, resultMsg, resultCode and reflectFlag by setter and
 * sends the output of toJSON.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class FailAuthContext implements ContextMarker
{
	private final String COMMAND_FAILAUTH = "reportLocalAuthFail";

	/**
	 * command has no setter, so callers cannot change it through this class.
	 */
	private String command = COMMAND_FAILAUTH;
	private String trId;
	private String job;
	private String deviceMac;
	private String packageNm;
	private String resultMsg;
	private String aaid;
	/**
	 * An int, unlike the string resultCode of CustomDataResContext and DregServerResponse, so it
	 * serializes as a JSON number and is 0 when never set.
	 */
	private int		resultCode;
	private String reflectFlag;
	public FailAuthContext() {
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
	
	public void setJob(String job) {
		this.job = job;
	}

	public String getJob() {
		return this.job;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}
	
	public String getDeviceMac() {
		return this.deviceMac;
	}

	public void setPackageNm(String packageNm) {
		this.packageNm = packageNm;
	}
	
	public String getPackageNm() {
		return this.packageNm;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	
	public String getAaid() {
		return this.aaid;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	
	public String getResultMsg() {
		return this.resultMsg;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	public int getResultCode() {
		return this.resultCode;
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}
	
	public String getReflectFlag() {
		return reflectFlag;
	}
	public void setReflectFlag(String reflectFlag) {
		this.reflectFlag = reflectFlag;
	}

}

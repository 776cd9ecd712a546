/*
 * Holds the local-failure lock policy and state, read from JSON by fromJSON and handed on as an
 * Android Bundle through toBundle. The int fields start at -1 and the two time strings at "0".
 * Because Gson runs the explicit no-argument constructor, those defaults survive for any key the
 * JSON lacks. The PROTOCOL_ constants name the Bundle keys, so code reading the Bundle should use
 * them.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import android.os.Bundle;


public class LockStatusContext implements ContextMarker
{

	public static final String PROTOCOL_LIMITTARGET = "limitTarget";
	public static final String PROTOCOL_LOCALFAILTYPE = "localFailType";
	public static final String PROTOCOL_LOCALFAILALLOWCNT = "localFailAllowCnt";
	public static final String PROTOCOL_LOCALFAILCNT = "localFailCnt";
	public static final String PROTOCOL_LOCKSTATUS = "lockStatus";
	public static final String PROTOCOL_LOCKDT = "lockDt";
	public static final String PROTOCOL_LOCALFAILLOCKTIME = "localFailLockTime";

	/**
	 * Unlike the other ints, this has no -1 default, so it reads 0 when the JSON omits it.
	 */
	private int	limitTarget;
	/**
	 * 로컬실패 정책 type
	 */
	private int	localFailType = -1;
	/**
	 * 로컬실패 정책 설정값 allowcount
	 */
	private int	localFailAllowCnt = -1;
	/**
	 * 로컬실패 정책 실패카운트
	 */
	private int	localFailCnt = -1;
	/**
	 * 로컬실패 정책 잠금여부 상태
	 */
	private int	lockStatus = -1;
	/**
	 * 로컬실패 정책 잠금일시
	 */
	private String	lockDt = "0";
	/**
	 * 로컬실패 정책 unlock시간
	 */
	private String  localFailLockTime = "0";


	public LockStatusContext() {

	}

	public void setLimitTarget(int limitTarget) {
		this.limitTarget = limitTarget;
	}
	public int getLimitTarget() {
		return this.limitTarget;
	}

	public void setLocalFailType(int localFailType) {
		this.localFailType = localFailType;
	}
	public int getLocalFailType() {
		return this.localFailType;
	}

	public void setLocalFailAllowCnt(int localFailAllowCnt) {
		this.localFailAllowCnt = localFailAllowCnt;
	}
	public int getLocalFailAllowCnt() {
		return this.localFailAllowCnt;
	}

	public void setLocalFailCnt(int localFailCnt) {
		this.localFailCnt = localFailCnt;
	}
	public int getLocalFailCnt() {
		return this.localFailCnt;
	}

	public void setLockStatus(int lockStatus) {
		this.lockStatus = lockStatus;
	}
	public int getLockStatus() {
		return this.lockStatus;
	}

	public void setLockDt(String lockDt) {
		this.lockDt = lockDt;
	}
	public String getLockDt() {
		return this.lockDt;
	}

	public void setLocalFailLockTime(String localFailLockTime) {
		this.localFailLockTime = localFailLockTime;
	}
	public String getLocalFailLockTime() {
		return this.localFailLockTime;
	}

	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}
	
	public static LockStatusContext fromJSON(String json) 
	{
    	// There is no try block, so Gson's unchecked JsonSyntaxException reaches the caller
    	// directly; null input gives null.
    	LockStatusContext init = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson( json , LockStatusContext.class);
        return init;
    }

	public Bundle toBundle(Bundle bundle){
		// A caller-supplied Bundle is written into and returned as the same object, replacing any
		// earlier values under these keys; only a null argument makes a new one.
		if(bundle == null){
			bundle = new Bundle();
		}
		// Every value is stored as a string, so the ints are converted; for example, a
		// localFailCnt left at -1 becomes "-1", and a reader must parse it back.
		bundle.putString(PROTOCOL_LIMITTARGET,String.valueOf(limitTarget));
		bundle.putString(PROTOCOL_LOCALFAILTYPE,String.valueOf(localFailType));
		bundle.putString(PROTOCOL_LOCALFAILALLOWCNT,String.valueOf(localFailAllowCnt));
		bundle.putString(PROTOCOL_LOCALFAILCNT,String.valueOf(localFailCnt));
		bundle.putString(PROTOCOL_LOCKSTATUS,String.valueOf(lockStatus));
		// Stored as is, so a null lockDt puts null under its key.
		bundle.putString(PROTOCOL_LOCKDT,lockDt);
		bundle.putString(PROTOCOL_LOCALFAILLOCKTIME,localFailLockTime);
		return bundle;
	}
}

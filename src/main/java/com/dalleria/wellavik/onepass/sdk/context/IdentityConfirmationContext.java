/*
 * Carries loginId, deviceMac, uid and signReqDt under the command "identityConfirmation". It
 * converts both ways through the shared Gson instance: toJSON and getObject for sending, fromJSON
 * for reading.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.google.gson.JsonSyntaxException;

public class IdentityConfirmationContext implements ContextMarker
{
	private String command = "identityConfirmation";
	private String loginId;
	private String deviceMac;
	private String uid;
	private String signReqDt;
	
	public String getCommand() {
		return command;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public String getUid() {
		return uid;
	}
	
	public String getSignReqDt() {
		return signReqDt;
	}
	
	public void setSignReqDt(String signReqDt) {
		this.signReqDt = signReqDt;
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}

    public static IdentityConfirmationContext fromJSON(String json) throws Exception 
    {
        IdentityConfirmationContext init;
        
        try {
            // Gson runs the implicit no-argument constructor, so command keeps
            // "identityConfirmation" unless the JSON supplies its own value. Null input yields
            // null rather than an exception.
            init = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson( json, IdentityConfirmationContext.class);
        } catch (JsonSyntaxException e) {
            // Only the message survives the rewrap; the Gson exception type and stack trace are
            // dropped.
            throw new Exception(e.getMessage());
        }
        
        return init;
    }

	public Object getObject() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree( this );
	}
}

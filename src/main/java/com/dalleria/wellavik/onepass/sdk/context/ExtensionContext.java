/*
 * Carries a command, signedData and certificate, all plain strings set by the caller. It
 * serializes them as JSON text, as that JSON encoded in Base64URL, or as a Gson tree.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;

public class ExtensionContext implements ContextMarker
{
	private String command;
	private String signedData;
	private String certificate;
	
	public void setCommand(String command) {
		this.command = command;
	}
	
	public String getCommand() {
		return this.command;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}
	
	public String getSignedData() {
		return this.signedData;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getCertificate() {
		return this.certificate;
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );		
	}
	
	public String toJSONB64() {
		// Encodes the JSON text's bytes in the platform default charset, so the receiver must
		// Base64URL-decode the result before parsing it as JSON.
		return Base64URLHelper.encode( this.toJSON().getBytes() );
	}
	
	public Object getObject() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);

	}


}

/*
 * Reads a server response carrying a resultCode and a nested CustomChallengeContext through the
 * shared Gson instance. fromJSON returns null for null input and lets Gson's unchecked parse
 * exceptions reach the caller.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class DregServerResponse implements ContextMarker
{
	public DregServerResponse() {
		
	}

	private String resultCode;

	/**
	 * Filled from a nested JSON object; stays null when the response lacks that key.
	 */
	private CustomChallengeContext customChallenge;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultCode() {
		return this.resultCode;
	}

	public void setCustomChallenge(CustomChallengeContext customChallenge) {
		this.customChallenge = customChallenge;
	}

	public CustomChallengeContext getCustomChallenge() {
		return this.customChallenge;
	}

	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}

	public static DregServerResponse fromJSON(String json) {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson( json , DregServerResponse.class);
	}
}

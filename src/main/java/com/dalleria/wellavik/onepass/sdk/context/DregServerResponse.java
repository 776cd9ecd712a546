package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.application.GJson;
import com.dalleria.wellavik.onepass.sdk.common.JsonCodec;

public class DregServerResponse implements ContextMarker
{
	public DregServerResponse() {
		
	}

	private String resultCode;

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
		return JsonCodec.gson.toJson( this );
	}

	public static DregServerResponse fromJSON(String json) {
		return GJson.gson.fromJson( json , DregServerResponse.class);
	}
}

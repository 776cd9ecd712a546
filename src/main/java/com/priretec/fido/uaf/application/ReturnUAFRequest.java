/*
 * Holds a server's reply to a UAF request and converts it to and from JSON with the shared Gson
 * instance. The reply has a status code, the request string, the operation, a lifetime and a
 * custom challenge version.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ReturnUAFRequest {
	/**
	 * Being a primitive, statusCode reads as 0 when the JSON omits it, while lifetimeMillis is a
	 * Long that stays null.
	 */
	private long statusCode;
	private String uafRequest;
	private String op;
	private Long lifetimeMillis;
	private String customChallengeVersion;

	public Long getLifetimeMillis() {
		return lifetimeMillis;
	}

	public String getOp() {
		return op;
	}

	public long getStatusCode() {
		return statusCode;
	}

	public String getUafRequest() {
		return uafRequest;
	}

	/**
	 * The primitive parameter is boxed into the Long field, so this setter cannot clear the
	 * lifetime back to null.
	 */
	public void setLifetimeMillis(long lifetimeMillis) {
		this.lifetimeMillis = lifetimeMillis;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setStatusCode(long statusCode) {
		this.statusCode = statusCode;
	}

	public void setUafRequest(String uafRequest) {
		this.uafRequest = uafRequest;
	}
	
	/**
	 * Returns a new object. A malformed string becomes a plain Exception whose message comes from
	 * SendUAFResponse.unscramble.
	 */
	public static ReturnUAFRequest fromJSON(String jsonString) throws Exception {
		Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;
		try {
			return gson.fromJson(jsonString, ReturnUAFRequest.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(SendUAFResponse.unscramble(""));
		}
	}

	public String toJSON() {
		Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;
		String jsonStr = gson.toJson(this);
		return jsonStr;
	}
	@Override
	public String toString() {
		// Lists statusCode, uafRequest, op and lifetimeMillis between labels from the unscramble
		// helpers. customChallengeVersion is not included.
		return CodeAccuracyDescriptor.unscramble("") + statusCode + SendUAFResponse.unscramble("") + uafRequest + CodeAccuracyDescriptor.unscramble("") + op + SendUAFResponse.unscramble("") + lifetimeMillis + CodeAccuracyDescriptor.unscramble("");
	}

	public String getCustomChallengeVersion() {
		return customChallengeVersion;
	}

	public void setCustomChallengeVersion(String customChallengeVersion) {
		this.customChallengeVersion = customChallengeVersion;
	}

}

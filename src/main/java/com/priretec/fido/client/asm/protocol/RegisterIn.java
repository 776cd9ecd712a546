/*
 * Holds the app ID, user name, final challenge and attestation type for a register call,
 * serialized with a fresh default Gson per call. fromJson declares only the unchecked
 * JsonSyntaxException that Gson throws on malformed input, and copies all four fields, nulling
 * those the JSON lacks.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class RegisterIn implements UAFAPI {
	private String appID;
	private String username;
	private String finalChallenge;
	/**
	 * Boxed Short, so it is null when absent, and unboxing that null into a short throws
	 * NullPointerException.
	 */
	private Short attestationType;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFinalChallenge() {
		return finalChallenge;
	}

	public void setFinalChallenge(String finalChallenge) {
		this.finalChallenge = finalChallenge;
	}

	public Short getAttestationType() {
		return attestationType;
	}

	public void setAttestationType(Short attestationType) {
		this.attestationType = attestationType;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) throws JsonSyntaxException {
		Gson gson = new GsonBuilder().create();

		RegisterIn rin = gson.fromJson(jsonstring, this.getClass());
		this.setAppID(rin.getAppID());
		this.setUsername(rin.getUsername());
		this.setFinalChallenge(rin.getFinalChallenge());
		this.setAttestationType(rin.getAttestationType());
	}

}

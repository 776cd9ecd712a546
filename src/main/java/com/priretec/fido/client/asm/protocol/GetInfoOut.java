/*
 * Wraps an authenticator info array, converted to and from JSON with a fresh default Gson each
 * time.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GetInfoOut implements UAFAPI {
	/**
	 * Gson uses the field name as the JSON key, so the capital A in Authenticators must match the
	 * incoming JSON exactly or the array stays null.
	 */
	private AuthenticatorInfo[] Authenticators;

	public AuthenticatorInfo[] getAuthenticators() {
		return Authenticators;
	}

	public void setAuthenticators(AuthenticatorInfo[] Authenticators) {
		this.Authenticators = Authenticators;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) {
		Gson gson = new GsonBuilder().create();
		GetInfoOut gout = gson.fromJson(jsonstring, this.getClass());
		this.setAuthenticators(gout.getAuthenticators());
	}

}

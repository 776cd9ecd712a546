/*
 * Holds the assertion string and assertion scheme returned by an authenticate call. Both JSON
 * methods use a fresh default Gson; fromJson overwrites both fields from the parsed copy, setting
 * null for either one the JSON lacks.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AuthenticateOut implements UAFAPI {
	private String assertion;
	private String assertionScheme;

	public String getAssertion() {
		return assertion;
	}

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticateOut aOut = gson.fromJson(jsonstring, this.getClass());
		this.setAssertionScheme(aOut.getAssertionScheme());
		this.setAssertion(aOut.getAssertion());
	}

}

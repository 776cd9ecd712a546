/*
 * Pairs an app ID with its key IDs, as ASMManager matches registrations to an app. toJson and
 * fromJson each build a fresh default Gson, and fromJson copies both parsed fields onto this
 * object, nulling any the JSON lacks.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AppRegistration implements UAFAPI {
	private String appID;
	private String[] keyIDs;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String[] getKeyIDs() {
		return keyIDs;
	}

	public void setKeyIDs(String[] keyIDs) {
		this.keyIDs = keyIDs;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) throws Exception {
		Gson gson = new GsonBuilder().create();
		AppRegistration reg = gson.fromJson(jsonstring, this.getClass());
		this.setAppID(reg.getAppID());
		this.setKeyIDs(reg.getKeyIDs());
	}

}

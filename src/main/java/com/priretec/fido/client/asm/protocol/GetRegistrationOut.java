/*
 * Wraps an array of AppRegistration entries, each an app ID with its key IDs. fromJson replaces
 * the array with the parsed one, leaving null when the JSON has no appRegs key.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GetRegistrationOut implements UAFAPI {
	private AppRegistration[] appRegs;

	public AppRegistration[] getAppRegs() {
		return appRegs;
	}

	public void setAppRegs(AppRegistration[] appRegs) {
		this.appRegs = appRegs;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) throws Exception {
		Gson gson = new GsonBuilder().create();
		GetRegistrationOut reg = gson.fromJson(jsonstring, this.getClass());
		this.setAppRegs(reg.getAppRegs());
	}

}

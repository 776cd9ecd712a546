/*
 * Names one key to deregister for one app, a single keyID rather than the key ID arrays of the
 * other inputs. fromJson parses with a fresh default Gson and copies both fields, nulling any the
 * JSON omits.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DeregisterIn implements UAFAPI {
	private String appID;
	private String keyID;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getKeyID() {
		return keyID;
	}

	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) throws Exception {
		Gson gson = new GsonBuilder().create();
		DeregisterIn din = gson.fromJson(jsonstring, this.getClass());
		this.setAppID(din.getAppID());
		this.setKeyID(din.getKeyID());
	}

}

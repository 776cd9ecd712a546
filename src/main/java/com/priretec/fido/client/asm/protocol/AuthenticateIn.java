/*
 * Holds the app ID, key IDs, final challenge and transaction entries passed to an authenticate
 * call. toJson and fromJson each create a default Gson per call. fromJson parses into a new
 * instance of the runtime class and copies all four fields, so fields missing from the JSON become
 * null here instead of keeping their old values.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.priretec.fido.uaf.protocol.Transaction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AuthenticateIn implements UAFAPI {
	private String appID;
	private String[] keyIDs;
	private String finalChallenge;
	/**
	 * Gson uses field names as keys, so this field reads and writes the singular JSON key
	 * transaction.
	 */
	private Transaction[] transaction;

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

	public String getFinalChallenge() {
		return finalChallenge;
	}

	public void setFinalChallenge(String finalChallenge) {
		this.finalChallenge = finalChallenge;
	}

	public Transaction[] getTransaction() {
		return transaction;
	}

	public void setTransaction(Transaction[] transaction) {
		this.transaction = transaction;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonstring) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticateIn ain = gson.fromJson(jsonstring, this.getClass());
		this.setAppID(ain.getAppID());
		this.setKeyIDs(ain.getKeyIDs());
		this.setFinalChallenge(ain.getFinalChallenge());
		this.setTransaction(ain.getTransaction());
	}

}

/*
 * Holds an operation name, a previous request and a context string for requesting a UAF message.
 * It is serialized with the shared Gson instance.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class GetUAFRequest {



	private String op;
	private String previousRequest;
	private String context;
	
	
	public String getContext() {
		return context;
	}
	public String getOp() {
		return op;
	}
	public String getPreviousRequest() {
		return previousRequest;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setOp(String op) {
		this.op = op;
	}
	
	public void setPreviousRequest(String previousRequest) {
		this.previousRequest = previousRequest;
	}

	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}	

	/**
	 * Parses with a newly built Gson instead of the shared one. Pretty printing affects only
	 * output, so parsing still accepts any JSON layout. Malformed input becomes a plain Exception.
	 */
	public static GetUAFRequest fromJSON(String jsonStr) throws Exception {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		try {
			return gson.fromJson(jsonStr, GetUAFRequest.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(DiscoveryData.xorDecode(""));
		}
	}

	@Override
	public String toString() {
		// Places the three fields between labels returned by the decode helpers. A null field
		// appears as the text "null".
		return DiscoveryData.xorDecode("") + op + MetadataStatement.unscramble("") + previousRequest + DiscoveryData.xorDecode("") + context + MetadataStatement.unscramble("");
	}

}

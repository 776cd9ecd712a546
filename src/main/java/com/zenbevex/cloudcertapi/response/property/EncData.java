/*
 * Wraps a single string named jws. fromJson maps a JSON object onto it with Gson by field name, so
 * a missing or differently named key leaves jws null.
 */
package com.zenbevex.cloudcertapi.response.property;

import com.google.gson.Gson;

public class EncData {
	private String jws;

	public EncData() {
	}

	public EncData(String jws) {
		this.jws = jws;
	}

	public static final EncData fromJson(String s) {
		return new Gson().fromJson(s, EncData.class);
	}

	public String getJws() {
		return jws;
	}

	public void setJws(String jws) {
		this.jws = jws;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EncData [");
		if (jws != null) {
			builder.append("jws=");
			builder.append(jws);
		}
		builder.append("]");
		return builder.toString();
	}	
}

/*
 * Carries the context of one request as strings: user, device, policy, transaction text, channel
 * binding, transaction ID and facet ID. It is built from JSON by the static fromJSON and written
 * back with toJSON, both through the shared Gson instance.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class FidoContext {

	private String channelBinding;
	private String transactionText;
	private String policyID;
	private String userID;
	private String trID;
	private String facetId;
	private String deviceID;

	/**
	 * Only five of the seven fields are checked. A context that holds nothing but trID or facetId
	 * still counts as empty.
	 */
	public boolean isEmpty() {
		return userID == null && deviceID == null && policyID == null && transactionText == null && channelBinding == null;
	}

	/**
	 * Returns a new object instead of filling this one. Gson returns null for an empty input
	 * string, so that case yields null rather than an exception. Malformed JSON becomes a plain
	 * Exception.
	 */
	public static FidoContext fromJSON(String jsonString) throws Exception {
		Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;
		try {
			return gson.fromJson(jsonString, FidoContext.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(CodeAccuracyDescriptor.unscramble(""));
		}
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}

	public String getChannelBinding() {
		return channelBinding;
	}

	public void setChannelBinding(String channelBinding) {
		this.channelBinding = channelBinding;
	}

	public String getTransactionText() {
		return transactionText;
	}

	public void setTransactionText(String transactionText) {
		this.transactionText = transactionText;
	}

	public String getPolicyID() {
		return policyID;
	}

	public void setPolicyID(String policyID) {
		this.policyID = policyID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getTrID() {
		return trID;
	}

	public void setTrID(String trID) {
		this.trID = trID;
	}

	public String getFacetId() {
		return facetId;
	}

	public void setFacetId(String facetId) {
		this.facetId = facetId;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

}

/*
 * Carries a status code, an untyped data payload and extensions, converted to and from JSON with
 * the inherited gson. fromJson parses as ASMResponse itself, so only these three fields are copied
 * and facetId stays as the constructor set it.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.protocol.Extension;
import com.google.gson.JsonSyntaxException;

public class ASMResponse extends ASMObject {
	/**
	 * Boxed, so a reply without statusCode leaves null here; check for null before unboxing.
	 */
	private Short statusCode;
	private Object responseData;
	private Extension[] exts;

	public ASMResponse(String facetId) {
		super(facetId);
	}

	public Short getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Short statusCode) {
		this.statusCode = statusCode;
	}

	public Object getResponseData() {
		return responseData;
	}

	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}

	public Extension[] getExts() {
		return exts;
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	@Override
	public String toJson() {
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonString) throws JsonSyntaxException {

		ASMResponse asmResponse = gson.fromJson(jsonString, ASMResponse.class);
		this.setStatusCode(asmResponse.getStatusCode());
		this.setResponseData(asmResponse.getResponseData());
		this.setExts(asmResponse.getExts());
	}

}

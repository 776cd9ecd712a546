/*
 * Carries a request type, version, target authenticator index, untyped arguments and extensions,
 * and converts them to and from JSON through the gson instance inherited from ASMObject. fromJson
 * parses into a fresh object of the same runtime class and copies the five fields across, leaving
 * what the constructor stored from facetId untouched.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.protocol.Extension;
import com.priretec.fido.uaf.protocol.Version;
import com.google.gson.JsonSyntaxException;

public class ASMRequest extends ASMObject {

	private Request requestType;
	private Version asmVersion;
	/**
	 * Boxed Short, so it stays null when unset or absent from the JSON, and Gson by default leaves
	 * null fields out of toJson.
	 */
	private Short authenticatorIndex;
	/**
	 * Declared as Object, so after fromJson it holds Gson's generic map, list or primitive form
	 * rather than any specific class.
	 */
	private Object args;
	private Extension[] exts;

	public ASMRequest(String facetId) {
		super(facetId);
	}

	public Request getRequestType() {
		return requestType;
	}

	public void setRequestType(Request requestType) {
		this.requestType = requestType;
	}

	public Version getAsmVersion() {
		return asmVersion;
	}

	public void setAsmVersion(Version asmVersion) {
		this.asmVersion = asmVersion;
	}

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}

	public Object getArgs() {
		return args;
	}

	public void setArgs(Object args) {
		this.args = args;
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

		// Gson returns null for a null or empty string, so the copy steps below then throw
		// NullPointerException.
		ASMRequest asmRequest = gson.fromJson(jsonString, this.getClass());
		this.setRequestType(asmRequest.getRequestType());
		this.setAsmVersion(asmRequest.getAsmVersion());
		this.setAuthenticatorIndex(asmRequest.getAuthenticatorIndex());
		this.setArgs(asmRequest.getArgs());
		this.setExts(asmRequest.getExts());
	}

}

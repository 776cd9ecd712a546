/*
 * Describes what a client offers and converts it to and from JSON with the shared Gson instance:
 * supported protocol versions, vendor, the client's own version and the available authenticators.
 * Gson fills nested Authenticator objects directly from their fields, not through
 * Authenticator.fromJSON.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.protocol.Version;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DiscoveryData {

	
	private Version[] supportedUAFVersions;
	private String clientVendor;
	private Version clientVersion;
	private Authenticator[] availableAuthenticators;


	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}
	
	/**
	 * Parses into a fresh object and copies all four fields onto this one, replacing earlier
	 * values. Keys missing from the JSON leave those fields null.
	 */
	public void fromJSON(String jsonStr) throws JsonSyntaxException {
		Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;
		Class<? extends DiscoveryData> clz = this.getClass();
		DiscoveryData discoveryData = gson.fromJson(jsonStr, clz);
		
		this.supportedUAFVersions = discoveryData.getSupportedUAFVersions();
		this.clientVendor = discoveryData.getClientVendor();
		this.clientVersion = discoveryData.getClientVersion();
		this.availableAuthenticators = discoveryData.getAvailableAuthenticators();
	}
	
	
	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}
	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}
	public String getClientVendor() {
		return clientVendor;
	}
	public void setClientVendor(String clientVendor) {
		this.clientVendor = clientVendor;
	}
	public Version getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(Version clientVersion) {
		this.clientVersion = clientVersion;
	}
	public Authenticator[] getAvailableAuthenticators() {
		return availableAuthenticators;
	}
	public void setAvailableAuthenticators(Authenticator[] availableAuthenticators) {
		this.availableAuthenticators = availableAuthenticators;
	}

	// XORs characters from the end, alternating between two keys
	public static String xorDecode(String s) {
		char[] c = new char[s.length()];
		int j = s.length() - 1;
		while (j >= 0) {
			c[j] = (char) (s.charAt(j) ^ 0x16);
			j = j - 1;
			if (j < 0) break;
			c[j] = (char) (s.charAt(j) ^ 0x3c);
			j = j - 1;
		}
		return new String(c);
	}

	/**
	 * Returns its argument unchanged, the same object; decodeString below behaves identically.
	 */
	public static String decode(String s) {
		return s;
	}

	public static String decodeString(String s) {
		return s;
	}
}

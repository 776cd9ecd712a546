/*
 * Holds the description of one authenticator and converts it to and from JSON through the shared
 * Gson instance. The description covers its identifier, title, supported protocol versions,
 * algorithm, attestation types, protection and display properties, icon and extension IDs.
 * fromJSON parses into a fresh object of the runtime class and then copies all seventeen fields
 * onto this one, so an existing object is overwritten in place. Any field absent from the JSON
 * becomes null. The static xorDecode helper does not touch these fields and only transforms the
 * string it is given.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.protocol.Version;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class Authenticator {


	private String title;
	private String aaid;
	private String description;
	private Version[] supportedUAFVersions;
	private String assertionScheme;
	/**
	 * The boxed types Short, Integer and Boolean let a key missing from the JSON stay null instead
	 * of becoming 0 or false, so callers must check for null before unboxing.
	 */
	private Short authenticationAlgorithm;
	private Short[] attestationTypes;
	private Integer userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private Integer attachmentHint;
	private Boolean isSecondFactorOnly;
	private Short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private String icon;
	private String[] supportedExtensionIDs;


	/**
	 * Serializes through the shared Gson instance, whose settings decide how null fields and
	 * formatting appear in the output.
	 */
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}
	
	public void fromJSON(String jsonStr) throws JsonSyntaxException {
		Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;
		// Using getClass lets a subclass parse into its own type, but only the fields declared
		// here are copied back onto this object.
		Class<? extends Authenticator> clz = this.getClass();
		// Gson returns null for an empty input string, and the getter calls below then throw
		// NullPointerException. Malformed JSON throws JsonSyntaxException before any field is
		// changed.
		Authenticator Authenticator = gson.fromJson(jsonStr, clz);
		
		this.title = Authenticator.getTitle();
		this.aaid = Authenticator.getAaid();
		this.description = Authenticator.getDescription();
		this.supportedUAFVersions = Authenticator.getSupportedUAFVersions();
		this.assertionScheme = Authenticator.getAssertionScheme();
		this.authenticationAlgorithm = Authenticator.getAuthenticationAlgorithm();
		this.attestationTypes = Authenticator.getAttestationTypes();
		this.userVerification = Authenticator.getUserVerification();
		this.keyProtection = Authenticator.getKeyProtection();
		this.matcherProtection = Authenticator.getMatcherProtection();
		this.attachmentHint = Authenticator.getAttachmentHint();
		this.isSecondFactorOnly = Authenticator.getIsSecondFactorOnly();
		this.tcDisplay = Authenticator.getTcDisplay();
		this.tcDisplayContentType = Authenticator.getTcDisplayContentType();
		this.tcDisplayPNGCharacteristics = Authenticator.getTcDisplayPNGCharacteristics();
		this.icon = Authenticator.getIcon();
		this.supportedExtensionIDs = Authenticator.getSupportedExtensionIDs();
	}
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAaid() {
		return aaid;
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}
	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}
	public String getAssertionScheme() {
		return assertionScheme;
	}
	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}
	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}
	public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}
	/**
	 * The array itself is returned, not a copy, so a caller that changes its elements changes this
	 * object too. The other array getters and setters work the same way.
	 */
	public Short[] getAttestationTypes() {
		return attestationTypes;
	}
	public void setAttestationTypes(Short[] attestationTypes) {
		this.attestationTypes = attestationTypes;
	}
	public Integer getUserVerification() {
		return userVerification;
	}
	public void setUserVerification(Integer userVerification) {
		this.userVerification = userVerification;
	}
	public Short getKeyProtection() {
		return keyProtection;
	}
	public void setKeyProtection(Short keyProtection) {
		this.keyProtection = keyProtection;
	}
	public Short getMatcherProtection() {
		return matcherProtection;
	}
	public void setMatcherProtection(Short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}
	public Integer getAttachmentHint() {
		return attachmentHint;
	}
	public void setAttachmentHint(Integer attachmentHint) {
		this.attachmentHint = attachmentHint;
	}
	public Boolean getIsSecondFactorOnly() {
		return isSecondFactorOnly;
	}
	public void setIsSecondFactorOnly(Boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}
	public Short getTcDisplay() {
		return tcDisplay;
	}
	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}
	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}
	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}
	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}
	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}
	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}

	// XORs characters from the end, alternating between two keys
	public static String xorDecode(String s) {
		char[] c = new char[s.length()];
		// The alternation is anchored at the last character. With 3 characters, indexes 2 and 0
		// use 0x14 and index 1 uses 0x57. With 4 characters, index 0 uses 0x57 instead.
		int j = s.length() - 1;
		while (j >= 0) {
			c[j] = (char) (s.charAt(j) ^ 0x14);
			j = j - 1;
			// For an odd-length string this stops the loop after index 0 is handled, so index -1
			// is never written.
			if (j < 0) break;
			c[j] = (char) (s.charAt(j) ^ 0x57);
			j = j - 1;
		}
		// XOR with the same key undoes itself, so applying xorDecode twice returns the original
		// string.
		return new String(c);
	}

}

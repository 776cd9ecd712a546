/*
 * Bundles one certificate's CertInfo with a fingerprint and an array of server names as a
 * serializable value. The array is stored and returned by reference with no copy, so changes a
 * caller makes to it show through this object.
 */
package com.zenbevex.cloudcertapi.response.property;

import java.io.Serializable;
import java.util.Arrays;

public class CertInfos implements Serializable {
	private static final long serialVersionUID = 2076123071920077256L;
	private String[] serverList;
	private String fingerprint;
	private CertInfo certInfo;	
	
	public CertInfos() {}
	
	public CertInfos(String[] serverList, String fingerprint, CertInfo certInfo) {
		this.serverList = serverList;
		this.fingerprint = fingerprint;
		this.certInfo = certInfo;
	}
	
	public CertInfo getCertInfo() {
		return certInfo;
	}
	
	
	public String getFingerprint() {
		return fingerprint;
	}
	
	public String[] getServerList() {
		return serverList;
	}

	public void setCertInfo(CertInfo certInfo) {
		this.certInfo = certInfo;
	}
	
	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setServerList(String[] _serverList) {
		serverList = _serverList;
	}
	
	/**
	 * Arrays.toString prints the server names element by element, and certInfo is printed through
	 * its own toString, so the output nests the CertInfo text inside this one. Null fields are
	 * skipped.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CertInfos [");
		if (serverList != null) {
			builder.append("serverList=");
			builder.append(Arrays.toString(serverList));
			builder.append(", ");
		}
		if (fingerprint != null) {
			builder.append("fingerprint=");
			builder.append(fingerprint);
			builder.append(", ");
		}
		if (certInfo != null) {
			builder.append("certInfo=");
			builder.append(certInfo);
			builder.append(", ");
		}
		if (super.toString() != null) {
			builder.append("toString()=");
			builder.append(super.toString());
		}
		builder.append("]");
		return builder.toString();
	}
}

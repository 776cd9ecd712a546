package com.zenbevex.cloudcertapi;

/**
 * 인증서 유형
 */
public enum CertType {
	X509("X509");

	private final String certType;

	CertType(String certType) {
		this.certType = certType;
	}

	public final String getCertType() {
		return certType;
	}
}

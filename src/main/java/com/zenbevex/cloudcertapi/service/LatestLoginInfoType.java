package com.zenbevex.cloudcertapi.service;

/**
 * getLatestLoginInfo 로 요청하는 항목. 이름은 응답의 키이다.
 */
public enum LatestLoginInfoType {
	CERT_INFOS("certInfos"),
	CERTIFICATE_LIMIT("certificateLimit"),
	DEVICES("devices"),
	DEVICE_LIMIT("deviceLimit"),
	ISSUER_CERT_FILTER("issuerCertFilter"),
	POLICY_OID_CERT_FILTER("policyOidCertFilter");

	private final String key;

	LatestLoginInfoType(String key) {
		this.key = key;
	}

	public final String getKey() {
		return key;
	}
}

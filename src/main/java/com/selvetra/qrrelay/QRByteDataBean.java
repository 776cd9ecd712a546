/*
 * Holds the values parsed from a decrypted QR payload: three single-byte header values plus byte
 * arrays for a URL, an auth number and a key. The setters keep the arrays they are given by
 * reference, without copying them.
 */
package com.selvetra.qrrelay;

public final class QRByteDataBean {
	private byte type;
	private byte version;
	private byte serviceCode;
	private byte[] url;
	private byte[] authNumber;
	private byte[] key;
	
	public void setServiceCode(byte serviceCode){
		this.serviceCode = serviceCode;
	}
	public void setVersion(byte version){
		this.version = version;
	}
	public void setUrl(byte[] url) {
		this.url = url;
	}
	public void setAuthNumber(byte[] authNumber) {
		this.authNumber = authNumber;
	}
	
	public byte[] getAuthNumber() {
		return authNumber;
	}
	public byte getServiceCode() {
		return serviceCode;
	}
	public byte getType(){
		return type;
	}
	public byte[] getKey() {
		return key;
	}
	public void setKey(byte[] key) {
		this.key = key;
	}
	public byte getVersion() {
		return version;
	}
	public byte[] getUrl() {
		return url;
	}
	public void setType(byte type) {
		this.type = type;
	}
}

/*
 * Holds the parts of the QR URL split by parseReqInfo: the address to post to, plus a parameter
 * name and value, each null until set.
 */
package com.selvetra.qrrelay;

public final class ReqInfoBean {
	/**
	 * Url Address
	 */
	private String address;
	/**
	 * Url value
	 */
	private String value;
	private String name;
	
	public void setAddress(String address) {
		this.address = address;
	}

	public void setValue(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public void setName(String name) {
		this.name = name;
	}

}

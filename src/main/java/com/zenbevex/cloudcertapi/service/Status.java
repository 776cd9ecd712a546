/*
 * Lists the statuses reported after a transaction. Each constant holds a string equal to its name,
 * and setStatus changes that string for every user of the shared constant.
 */
package com.zenbevex.cloudcertapi.service;

/**
 * 거래 수행 후 전달되는 status
 */
public enum Status {
	
	USER_CANCEL("USER_CANCEL"),
	TIMEOUT("TIMEOUT"),
	NETWORK_ERROR("NETWORK_ERROR"),
	INPUT_WAIT("INPUT_WAIT"),
	REGISTER("REGISTER"),
	TXID_NOT_FOUND("TXID_NOT_FOUND"),
	ERROR("ERROR");
	
	private String status;
	Status(String status) {
		this.status = status;
	}
	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}
}

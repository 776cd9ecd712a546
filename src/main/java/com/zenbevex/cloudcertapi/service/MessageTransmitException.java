package com.zenbevex.cloudcertapi.service;

/**
 * 요청 메시지 전송 오류
 */
public class MessageTransmitException extends Exception {

	private static final long serialVersionUID = 1L;

	public MessageTransmitException(String message, Throwable cause) {
		super(message, cause);
	}
}

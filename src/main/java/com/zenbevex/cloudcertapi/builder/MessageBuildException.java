package com.zenbevex.cloudcertapi.builder;

/**
 * 요청 메시지 생성 오류
 */
public class MessageBuildException extends Exception {

	private static final long serialVersionUID = 1L;

	public MessageBuildException(String message, Throwable cause) {
		super(message, cause);
	}
}

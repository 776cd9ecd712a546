package com.zenbevex.cloudcertapi.service;

/**
 * 서버가 응답한 오류 코드와 메시지
 */
public class ErrorDetail {

	private final int code;
	private final String message;

	public ErrorDetail(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "ErrorDetail [code=" + code + ", message=" + message + "]";
	}
}

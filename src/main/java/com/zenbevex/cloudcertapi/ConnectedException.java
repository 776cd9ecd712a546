package com.zenbevex.cloudcertapi;

import com.zenbevex.cloudcertapi.service.ErrorDetail;

/**
 * 클라우드 인증서 API 오류. code 는 API 의 오류 코드, errorDetail 은 서버가 보낸 코드와 메시지이다.
 */
public class ConnectedException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;
	private ErrorDetail errorDetail;

	public ConnectedException(String message) {
		super(message);
	}

	public ConnectedException(int code, String message) {
		super(message);
		this.code = code;
	}

	public ConnectedException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public ConnectedException(int code, String message, ErrorDetail errorDetail) {
		super(message);
		this.code = code;
		this.errorDetail = errorDetail;
	}

	public int getCode() {
		return code;
	}

	public ErrorDetail getErrorDetail() {
		return errorDetail;
	}
}

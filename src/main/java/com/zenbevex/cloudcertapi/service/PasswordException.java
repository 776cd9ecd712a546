package com.zenbevex.cloudcertapi.service;

/**
 * 인증서 비밀번호 오류. failCount 는 누적 실패 횟수, limit 은 허용 한도이다.
 */
public class PasswordException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;
	private final int failCount;
	private final int limit;

	public PasswordException(int code, int failCount, int limit, String message) {
		super(message);
		this.code = code;
		this.failCount = failCount;
		this.limit = limit;
	}

	public int getCode() {
		return code;
	}

	public int getFailCount() {
		return failCount;
	}

	public int getLimit() {
		return limit;
	}
}

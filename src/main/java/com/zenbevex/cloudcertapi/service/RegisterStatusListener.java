package com.zenbevex.cloudcertapi.service;

/**
 * 등록 진행 상태를 받는 리스너
 */
public interface RegisterStatusListener {
	void status(Status status);
}

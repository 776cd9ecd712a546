package com.zenbevex.cloudcertapi;

/**
 * serverN loginRequest 에 서명해 보내는 값의 유형: loginNonce 의 nonce, 또는 server0 requestToken 의 토큰
 */
public enum LoginReqPayloadType {
	NONCE,
	TOKEN
}

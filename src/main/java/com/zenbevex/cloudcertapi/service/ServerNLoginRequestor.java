/*
 * Builds, sends and parses a serverN loginRequest. serverNLoginRequest builds the message from the
 * private key, the payload type and the nonce or token. It posts the message through
 * OkHTTPClientUtils with the caller's cookie helper and returns the body parsed by
 * ServerNLoginRequestResponse.fromJson. Build failures surface as MessageBuildException and
 * transport failures as MessageTransmitException, which the caller maps to its own codes. The
 * response code is not inspected here, and requestorType only labels the log lines.
 */
package com.zenbevex.cloudcertapi.service;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.LoginReqPayloadType;
import com.zenbevex.cloudcertapi.builder.MessageBuildException;
import com.zenbevex.cloudcertapi.builder.login.serverN.ServerNLoginRequestReqBuilder;
import com.zenbevex.cloudcertapi.response.ServerNLoginRequestResponse;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.io.IOException;
import java.security.PrivateKey;

import org.json.JSONException;

/**
 * /serverN, api: loginRequest
 */
public class ServerNLoginRequestor {

	public static final ServerNLoginRequestResponse serverNLoginRequest(PrivateKey privateKey, LoginReqPayloadType type, String signature, String serverUrlPrefix, String requestorType, OkHttp3CookieHelper cookieHelper) throws MessageBuildException, MessageTransmitException, ConnectedException {

		String reqMsg;
		try {
			reqMsg = ServerNLoginRequestReqBuilder.build(privateKey, type, signature);
		} catch (JSONException e) {
			throw new MessageBuildException(
					"error occured while building the [serverN]'loginRequest' request message.", e);
		}

		// request
		Logger.d(String.format("[%s][serverN][loginRequest] req-msg : %s", requestorType, reqMsg));
		String rspMsg;
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, serverUrlPrefix, reqMsg);
		} catch (IOException e) {
			// The target URL goes into the message so a failure shows which serverN could not be
			// reached.
			throw new MessageTransmitException(
					String.format("error occured while transmitting the  [serverN]'loginRequest' request message[%s]", serverUrlPrefix), e);
		}
		Logger.d(String.format("[%s][serverN][loginRequest] rsp-msg : %s", requestorType, rspMsg));

		ServerNLoginRequestResponse rspEntity = ServerNLoginRequestResponse.fromJson(rspMsg);
		return rspEntity;

	}

}

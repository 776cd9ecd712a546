package com.zenbevex.cloudcertapi.service;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.ServerType;
import com.zenbevex.cloudcertapi.builder.MessageBuildException;
import com.zenbevex.cloudcertapi.builder.login.LoginNonceReqBuilder;
import com.zenbevex.cloudcertapi.response.LoginNonceResponse;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.io.IOException;

import org.json.JSONException;

/**
 * /server0, /serverN, api: loginNonce
 */
public class LoginNonceRequestor {

	/**
	 * Builds, sends and parses one loginNonce. The response code is not checked.
	 */
	public static final LoginNonceResponse loginNonce(String pubkId, String loginNonceUrl, String TAG, ServerType serverType, OkHttp3CookieHelper cookieHelper) throws MessageBuildException, MessageTransmitException, ConnectedException {
		String reqMsg;
		try {
			reqMsg = LoginNonceReqBuilder.build(pubkId);
		} catch (JSONException e) {
			throw new MessageBuildException(
					String.format("error occured while building the [%s]'loginNonce' request message.", serverType.getServerType()), e);
		}
		Logger.d(String.format("[%s][%s][loginNonce] req-msg : %s", TAG, serverType.getServerType(), reqMsg));
		String rspMsg;
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, loginNonceUrl, reqMsg);
		} catch (IOException e) {
			throw new MessageTransmitException(
					String.format("error occured while transmitting the [%s]'loginNonce' request message[%s]", serverType.getServerType(), loginNonceUrl), e);
		}
		Logger.d(String.format("[%s][%s][loginNonce] rsp-msg : %s", TAG, serverType.getServerType(), rspMsg));

		return LoginNonceResponse.fromJson(rspMsg);
	}
}

/*
 * Sends one requestToken call to server0. The session value is turned into a JSON request body and
 * posted to the given URL with the caller's cookie helper. The reply is parsed into a
 * RequestTokenResponse and returned with its code unchecked, so callers must inspect it
 * themselves.
 */
package com.zenbevex.cloudcertapi.service;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.builder.MessageBuildException;
import com.zenbevex.cloudcertapi.builder.login.server0.RequestTokenReqBuilder;
import com.zenbevex.cloudcertapi.response.RequestTokenResponse;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.io.IOException;

import org.json.JSONException;

public class RequestTokenRequestor {


    /**
     * TAG only prefixes the log lines. A JSON build failure surfaces as MessageBuildException and
     * an I/O failure as MessageTransmitException, and each keeps the original exception as its
     * cause.
     */
    public static final RequestTokenResponse requestToken(String requstTokenSession, String requestTokenUrl, String TAG, OkHttp3CookieHelper cookieHelper) throws MessageBuildException, MessageTransmitException, ConnectedException {
        String reqMsg;
        String rspMsg;
        /**
         * request 'requestToken'
         */
        try {
            reqMsg = RequestTokenReqBuilder.build(requstTokenSession);
        } catch (JSONException e) {
            throw new MessageBuildException("error occured while building the 'requestToken' request message.", e);
        }
        Logger.d(String.format("[%s][server0][requestToken] req-msg : %s",TAG, reqMsg));
        try {
            rspMsg = OkHTTPClientUtils.request(cookieHelper, requestTokenUrl, reqMsg);
        } catch (IOException e) {
            throw new MessageTransmitException(String.format("error occured while transmitting the 'requestToken' request message[%s]", requestTokenUrl), e);
        }
        Logger.d(String.format("[%s][server0][requestToken] rsp-msg : %s",TAG, rspMsg));

        RequestTokenResponse requestTokenResponse = RequestTokenResponse.fromJson(rspMsg);

        return requestTokenResponse;
    }
}

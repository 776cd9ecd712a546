package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedContext;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.RegisterRequestResponse;
import com.zenbevex.cloudcertapi.util.KeyUtils;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.jose4j.base64url.Base64Url;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes a new device key pair and asks server0 to register its public key for the user; params
 * are phone, name (channel id), platform, agent (mode), origin (package name) and api key. The
 * server answers a confirm code that the user enters on the cloud service, and the pubkId that
 * RegisterStatusTask then polls.
 */
public class RegisterRequestTask extends AsyncTask<String, Void, RegisterRequestResponse> {

	private AsyncResponse callback;
	private Context context;

	public RegisterRequestTask(AsyncResponse callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	protected RegisterRequestResponse doInBackground(String... params) {
		try {
			JSONObject requestData = new JSONObject();
			requestData.put("phone", params[0]);
			requestData.put("name", params[1]);
			requestData.put("platform", params[2]);
			requestData.put("agent", params[3]);
			requestData.put("origin", params[4]);
			requestData.put("apiKey", params[5]);
			requestData.put("publicKey", Base64Url.encode(KeyUtils.generateKeyPair().getEncoded()));
			return RegisterRequestResponse.fromJson(requestServer0("/registerRequest", requestData.toString()));
		} catch (ConnectedException e) {
			RegisterRequestResponse failed = new RegisterRequestResponse();
			failed.setCode(e.getCode());
			failed.setMessage(e.getMessage());
			return failed;
		} catch (JSONException | GeneralSecurityException e) {
			Logger.d(String.format("[registerRequest]error : %s", e));
			return null;
		}
	}

	/**
	 * A null response (the request could not be made) reports "-9999"; a refused one reports
	 * nothing, since register() throws its code.
	 */
	@Override
	protected void onPostExecute(RegisterRequestResponse response) {
		if (response == null) {
			callback.processFinish("-9999", null);
		} else if (response.getCode() == 0) {
			callback.processFinish(response.getConfirmCode(), response.getPubkId());
		}
	}

	/**
	 * Posts a request message to a server0 api and returns the response body. Without a server0
	 * url this throws 3101, and a transport failure throws 3102.
	 */
	static String requestServer0(String api, String reqMsg) throws ConnectedException {
		String server0UrlPrefix = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");
		if (server0UrlPrefix == null || server0UrlPrefix.isEmpty()) {
			throw new ConnectedException(3101, "there is no server0 url. check ConnectedApi constructor argument.");
		}
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		Logger.d(String.format("[server0][%s] req-msg length : %d", api, reqMsg.length()));
		try {
			String rspMsg = OkHTTPClientUtils.request(cookieHelper, server0UrlPrefix + api, reqMsg);
			Logger.d(String.format("[server0][%s] rsp-msg : %s", api, rspMsg));
			return rspMsg;
		} catch (IOException e) {
			throw new ConnectedException(3102, String.format("error occured while transmitting the '%s' request message.", api), e);
		}
	}
}

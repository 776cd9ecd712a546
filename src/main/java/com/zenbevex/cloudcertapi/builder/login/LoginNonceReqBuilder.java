package com.zenbevex.cloudcertapi.builder.login;

import com.zenbevex.cloudcertapi.ConnectedConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNonceReqBuilder implements ConnectedConstants
{
	public static final String build(String pubkId) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		requestData.put("pubkId", pubkId);

		return requestData.toString();
	}
}

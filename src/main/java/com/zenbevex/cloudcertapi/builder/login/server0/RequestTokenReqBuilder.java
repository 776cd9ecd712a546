package com.zenbevex.cloudcertapi.builder.login.server0;

import com.zenbevex.cloudcertapi.ConnectedConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTokenReqBuilder implements ConnectedConstants
{
	public static final String build(String pubkId) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		requestData.put("pubkId", pubkId);

		return requestData.toString();
	}
}

package com.zenbevex.cloudcertapi.builder.delete;

import com.zenbevex.cloudcertapi.ConnectedConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDeviceReqBuilder implements ConnectedConstants
{
	public static final String build(String pubkId) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		requestData.put("pubkId", pubkId);

		return requestData.toString();
	}
}

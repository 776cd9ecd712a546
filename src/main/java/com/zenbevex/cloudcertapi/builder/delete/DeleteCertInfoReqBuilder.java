package com.zenbevex.cloudcertapi.builder.delete;

import com.zenbevex.cloudcertapi.ConnectedConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCertInfoReqBuilder implements ConnectedConstants
{
	public static final String build(String fingerprint) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		requestData.put("fingerprint", fingerprint);

		return requestData.toString();
	}
}

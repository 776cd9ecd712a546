/*
 * Serializes one fingerprint into a JSON object string such as {"fingerprint":"ab12"}, used as a
 * request body; org.json errors reach the caller as JSONException.
 */
package com.zenbevex.cloudcertapi.builder.up;

import com.zenbevex.cloudcertapi.ConnectedConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteUploadReqBuilder implements ConnectedConstants
{
	public static final String build(String fingerprint) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		requestData.put("fingerprint", fingerprint);

		return requestData.toString();
	}

}

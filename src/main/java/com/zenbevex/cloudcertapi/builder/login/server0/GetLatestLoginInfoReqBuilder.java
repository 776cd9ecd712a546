package com.zenbevex.cloudcertapi.builder.login.server0;

import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.service.LatestLoginInfoType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLatestLoginInfoReqBuilder implements ConnectedConstants
{
	public static final String build(LatestLoginInfoType[] reqProps) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		JSONArray _reqProps = new JSONArray();
		for (LatestLoginInfoType reqProp : reqProps) {
			_reqProps.put(reqProp.getKey());
		}
		requestData.put("reqProps", _reqProps);

		return requestData.toString();
	}
}

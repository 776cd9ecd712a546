package com.zenbevex.cloudcertapi.builder.login.serverN;

import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.LoginReqPayloadType;
import com.zenbevex.cloudcertapi.util.SignatureUtils;

import java.security.PrivateKey;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerNLoginRequestReqBuilder implements ConnectedConstants
{
	/**
	 * Signs (RS256) the nonce of the serverN, or the token that server0 issued, with its type.
	 */
	public static final String build(PrivateKey privateKey, LoginReqPayloadType type, String signature) throws JSONException
	{
		JSONObject requestData = new JSONObject();

		Map<String, Object> claims = new LinkedHashMap<String, Object>();
		claims.put("type", type.name());
		claims.put("payload", signature);

		requestData.put("jws", SignatureUtils.sign(claims, privateKey));

		return requestData.toString();
	}
}

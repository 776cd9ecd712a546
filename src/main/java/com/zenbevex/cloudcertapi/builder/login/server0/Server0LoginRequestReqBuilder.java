package com.zenbevex.cloudcertapi.builder.login.server0;

import com.zenbevex.cloudcertapi.CertType;
import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.util.SignatureUtils;

import java.security.PrivateKey;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jose4j.lang.JoseException;
import org.json.JSONException;
import org.json.JSONObject;

public class Server0LoginRequestReqBuilder implements ConnectedConstants
{
	/**
	 * The nonce from loginNonce is signed (RS256) together with the certificate type, origin and
	 * app id; only the jws is sent.
	 */
	public static final String build(PrivateKey privateKey, String nonce, CertType certType, String origin, String appId) throws JSONException, JoseException
	{
		JSONObject requestData = new JSONObject();

		Map<String, Object> claims = new LinkedHashMap<String, Object>();
		claims.put("nonce", nonce);
		claims.put("certType", certType.getCertType());
		claims.put("origin", origin);
		claims.put("appId", appId);

		requestData.put("jws", SignatureUtils.sign(claims, privateKey));

		return requestData.toString();
	}
}

/*
 * Puts fingerprint and serverEncData through SignatureUtils.genHmacSHA256, keyed with the
 * fingerprint token bytes, and returns the result wrapped as {"jws": ...}.
 */
package com.zenbevex.cloudcertapi.builder.up;

import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.util.SignatureUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jose4j.lang.JoseException;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadServerEncDataReqBuilder implements ConnectedConstants
{
	public static final String build(byte[] fingerprintTokenBytes, String fingerprint, String serverEncData) throws JSONException, JoseException
	{
		JSONObject requestData = new JSONObject();

		// LinkedHashMap keeps insertion order, so fingerprint is handed to the signer before
		// serverEncData, and the signer sees the same order on every call.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("fingerprint", fingerprint);
		params.put("serverEncData", serverEncData);

		requestData.put("jws", SignatureUtils.genHmacSHA256(params, fingerprintTokenBytes));

		return requestData.toString();
	}
}

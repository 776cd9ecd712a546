/*
 * Produces the JSON body {fingerprint, sharedPassword}, either from a shared password the caller
 * supplies or by deriving one. Derivation joins shareSecret, fingerprint and the
 * SharedPasswordConverter output and hashes the result with CryptoUtils.
 * RequestServerEncryptReqBuilder calls the same helper, so both request types carry matching
 * passwords for the same inputs.
 */
package com.zenbevex.cloudcertapi.builder.up;

import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.util.CryptoUtils;
import com.zenbevex.cloudcertapi.util.SharedPasswordConverter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestServerSecretReqBuilder implements ConnectedConstants
{
	public static final String build(String sharedPassword, String fingerprint) throws JSONException, UnsupportedEncodingException, NoSuchAlgorithmException
	{
		JSONObject requestData = new JSONObject();
		requestData.put("fingerprint", fingerprint);
		requestData.put("sharedPassword", sharedPassword);

		return requestData.toString();
	}
	
	public static final String build(String shareSecret, String fingerprint, String adminIdx) throws JSONException, UnsupportedEncodingException, NoSuchAlgorithmException
	{
		JSONObject requestData = new JSONObject();
		requestData.put("fingerprint", fingerprint);
		requestData.put("sharedPassword", passwordDerFunc(shareSecret, fingerprint, SharedPasswordConverter.convertPassword(fingerprint, adminIdx)));
		
		return requestData.toString();
	}

	/**
	 * Fields are appended in argument order with no separator, so ("ab", "c") and ("a", "bc") both
	 * give the input "abc"; the joined string and the count 1024 go to
	 * CryptoUtils.hashWithSHA256Base64Url.
	 */
	public static final String passwordDerFunc(String ... fields) throws UnsupportedEncodingException, NoSuchAlgorithmException{
		StringBuffer sb = new StringBuffer();
		for (String field : fields){
			sb.append(field);
		}
		String cnctdStr = sb.toString();
		
		String result = CryptoUtils.hashWithSHA256Base64Url(cnctdStr, 1024);
		
		return result;
	}
	
}

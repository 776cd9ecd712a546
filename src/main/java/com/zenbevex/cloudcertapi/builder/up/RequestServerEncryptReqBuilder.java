/*
 * Builds the JSON body that carries a fingerprint, a shared password, a certificate type,
 * certificate info, two server entries and encrypted data. The first overload takes the shared
 * password ready-made. The other two derive it from shareSecret, fingerprint and adminIdx through
 * RequestServerSecretReqBuilder.passwordDerFunc, so they match what that class sends for the same
 * inputs. The first two nest certInfo as a Gson object tree, while the third inserts the caller's
 * certInfo string as a JSON string value.
 */
package com.zenbevex.cloudcertapi.builder.up;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbevex.cloudcertapi.CertType;
import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.util.SharedPasswordConverter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestServerEncryptReqBuilder implements ConnectedConstants
{

	public static final String build(String fingerprint, CertType certType, String sharedPassword, CertInfo certInfo, String serverList[], String encData) throws JSONException, UnsupportedEncodingException, NoSuchAlgorithmException
	{

		JsonObject requestData = new JsonObject();

		requestData.addProperty("fingerprint", fingerprint);
		requestData.addProperty("sharedPassword", sharedPassword);

		requestData.addProperty("certType", certType.getCertType());
		// toJsonTree turns the CertInfo fields into a nested JSON object rather than a quoted
		// string.
		requestData.add("certInfo", new Gson().toJsonTree(certInfo));

		JsonArray _serverList = new JsonArray();
		// Only the first two entries of serverList are sent; an array shorter than two throws
		// ArrayIndexOutOfBoundsException, and further entries are ignored.
		_serverList.add(serverList[0]);
		_serverList.add(serverList[1]);
		requestData.add("serverList", _serverList);

		requestData.addProperty("encData", encData);

		return new Gson().toJson(requestData).toString();
	}
	
	public static final String build(String fingerprint, String shareSecret, String adminIdx, CertType certType, CertInfo certInfo, String serverList[], String encData) throws JSONException, UnsupportedEncodingException, NoSuchAlgorithmException
	{
	
		// The converted admin value is the third field, so the hashed input is shareSecret,
		// fingerprint and the converted value joined with no separator.
		String sharedPassword = RequestServerSecretReqBuilder.passwordDerFunc(shareSecret, fingerprint, SharedPasswordConverter.convertPassword(fingerprint, adminIdx));
		
		JsonObject requestData = new JsonObject();

		requestData.addProperty("fingerprint", fingerprint);
		requestData.addProperty("sharedPassword", sharedPassword);

		requestData.addProperty("certType", certType.getCertType());
		requestData.add("certInfo", new Gson().toJsonTree(certInfo));

		JsonArray _serverList = new JsonArray();
		_serverList.add(serverList[0]);
		_serverList.add(serverList[1]);
		requestData.add("serverList", _serverList);

		requestData.addProperty("encData", encData);

		return new Gson().toJson(requestData).toString();
	}

	public static final String build(String fingerprint, String shareSecret, String adminIdx, CertType certType, String certInfo, String serverList[], String encData) throws JSONException, UnsupportedEncodingException, NoSuchAlgorithmException
	{
		JSONObject requestData = new JSONObject();

		requestData.put("fingerprint", fingerprint);

		String sharedPassword = RequestServerSecretReqBuilder.passwordDerFunc(shareSecret, fingerprint, SharedPasswordConverter.convertPassword(fingerprint, adminIdx));

		requestData.put("sharedPassword", sharedPassword);

		requestData.put("certType", certType.getCertType());

		// With org.json a String value is stored as a JSON string, so an already serialized
		// certInfo ends up quoted and escaped rather than nested as an object.
		requestData.put("certInfo", certInfo);

		JSONArray _serverList = new JSONArray();
		// Same two-entry rule as the Gson overloads: fewer than two entries throws, extra entries
		// are dropped.
		_serverList.put(serverList[0]);
		_serverList.put(serverList[1]);
		requestData.put("serverList", _serverList);

		requestData.put("encData", encData);
		
		return requestData.toString();
	}

}

/*
 * Reads the JSON reply to a completed upload into a status code, an optional message and an
 * optional array of CertInfos. fromJson parses the text and reads code unconditionally. It passes
 * the certInfos array subtree to a new Gson instance, which builds one CertInfos from the fields
 * of each element.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfos;

import java.util.Arrays;

public class Server0CompleteUploadResponse extends CommonResponse
{
	private CertInfos[] certInfos;

	public static Server0CompleteUploadResponse fromJson(String _resData) throws ConnectedException
	{
		Server0CompleteUploadResponse res = new Server0CompleteUploadResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		} catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		// Only a syntax error becomes ConnectedException 3004; a missing or non-numeric code fails
		// with a runtime exception from Gson or the null lookup.
		res.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) res.setMessage(json.getAsJsonObject().get("message").getAsString());
		if(json.has("certInfos"))
		{
			// certInfos must be a JSON array when present, because getAsJsonArray casts the
			// member. An empty array gives a zero-length CertInfos[] rather than null.
			JsonArray jSon = json.getAsJsonArray("certInfos");
			res.setCertInfos(new Gson().fromJson(jSon, CertInfos[].class));
		}
		
		return res;
	}

	public CertInfos[] getCertInfos()
	{
		return certInfos;
	}

	public void setCertInfos(CertInfos[] certInfos)
	{
		this.certInfos = certInfos;
	}

	
	@Override
	public String toString()
	{
		// Formats certInfos with Arrays.toString so its elements are printed and not the array
		// reference. It always prints code, and it leaves out certInfos and message while they are
		// null.
		return new StringBuilder("Server0CompleteUploadResponse [").
		        append((certInfos != null) ? ("certInfos=" + Arrays.toString(certInfos) + ", ") : ("")).
		        append("getCode()=").append(getCode()).append(", ").
		        append((getMessage() != null) ? ("getMessage()=" + getMessage()) : ("")).append("]").
		        toString();
	}


}

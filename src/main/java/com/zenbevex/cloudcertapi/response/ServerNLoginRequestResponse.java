/*
 * Reads the JSON reply to a login request into a status code, an optional message and the two
 * string identifiers cloudId and pubkId. fromJson parses the text once and always reads code. It
 * copies each identifier only when its key exists and leaves it null otherwise.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

public class ServerNLoginRequestResponse extends CommonResponse
{
	private String pubkId;
	private String cloudId;

	public static ServerNLoginRequestResponse fromJson(String _resData) throws ConnectedException
	{
		ServerNLoginRequestResponse res = new ServerNLoginRequestResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		} catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}
		
		// code must exist and be numeric; only a syntax error becomes ConnectedException 3004.
		res.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) res.setMessage(json.getAsJsonObject().get("message").getAsString());
		// A reply of {"code":0,"pubkId":"p"} sets pubkId to p and leaves cloudId null.
		if(json.has("cloudId")) res.setCloudId(json.getAsJsonObject().get("cloudId").getAsString());
		if(json.has("pubkId")) res.setPubkId(json.getAsJsonObject().get("pubkId").getAsString());

		return res;
	}

	public String getCloudId()
	{
		return cloudId;
	}

	public String getPubkId()
	{
		return pubkId;
	}

	public void setCloudId(String cloudId)
	{
		this.cloudId = cloudId;
	}

	public void setPubkId(String pubkId)
	{
		this.pubkId = pubkId;
	}


	@Override
	public String toString()
	{
		// Shows only pubkId and cloudId and leaves out code and message. When both are null the
		// result is just the class name and empty brackets.
		return new StringBuilder("ServerNLoginRequestResponse [").append((pubkId != null) ? ("pubkId=" + pubkId + ", ") : ("")).append((cloudId != null) ? ("cloudId=" + cloudId) : ("")).append("]").toString();
	}



}

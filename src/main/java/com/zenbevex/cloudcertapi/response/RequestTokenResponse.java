/*
 * Parses a JSON reply into a response that holds a status code, an optional message and an
 * optional jws string. fromJson fills an instance made by the no-argument constructor. It calls
 * setJws only when the key exists, so a reply without jws leaves it null.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

public class RequestTokenResponse extends CommonResponse {
	private String jws;

	public RequestTokenResponse() {}

	/**
	 * Sets only jws and leaves code and message for callers to set.
	 */
	public RequestTokenResponse(String jws)
	{
		super();
		this.jws = jws;
	}

	public static final RequestTokenResponse fromJson(String _resData) throws ConnectedException
	{
		RequestTokenResponse response = new RequestTokenResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		} catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}
		// code must be present and numeric; any other failure there is not turned into
		// ConnectedException.
		response.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) response.setMessage(json.getAsJsonObject().get("message").getAsString());
		if(json.has("jws")) response.setJws(json.getAsJsonObject().get("jws").getAsString());

		return response;
	}

	public String getJws()
	{
		return jws;
	}

	public void setJws(String jws)
	{
		this.jws = jws;
	}


}

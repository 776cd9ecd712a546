/*
 * Turns a server's JSON reply into a response that holds a status code, an optional message and an
 * optional serverSecret string. fromJson parses the text with Gson and fills the inherited code
 * and message. It sets the secret only when its key is present, so a reply without it leaves the
 * secret null.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

public class RequestServerSecretResponse extends CommonResponse{

	private String serverSecret;

	public String getServerSecret()
	{
		return serverSecret;
	}

	public void setServerSecret(String serverSecret)
	{
		this.serverSecret = serverSecret;
	}


	/**
	 * Only a JSON syntax error becomes ConnectedException 3004. The top level must be an object,
	 * and code must be present and numeric, because code is read without a has check.
	 */
	public static RequestServerSecretResponse fromJson(String _resData) throws ConnectedException
	{
		RequestServerSecretResponse response = new RequestServerSecretResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		}
		catch(JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		response.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) response.setMessage(json.getAsJsonObject().get("message").getAsString());
		if(json.has("serverSecret")) response.setServerSecret(json.getAsJsonObject().get("serverSecret").getAsString());

		return response;
	}



	@Override
	public String toString()
	{
		// Leaves serverSecret out while it is null, then adds the parent's string form.
		return new StringBuilder("RequestServerSecretResponse [").append((serverSecret != null) ? ("serverSecret=" + serverSecret + ", ") : ("")).append((super.toString() != null) ? ("toString()=" + super.toString()) : ("")).append("]").toString();
	}



}

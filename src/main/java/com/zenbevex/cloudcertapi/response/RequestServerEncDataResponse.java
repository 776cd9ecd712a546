/*
 * Parses a response carrying serverEncData and serverSecret strings in addition to code and
 * message. Both are optional and read independently, so either can be present without the other.
 * Syntax errors become ConnectedException 3004, and the rest is read through getAsJsonObject.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

public class RequestServerEncDataResponse extends CommonResponse
{
	private String serverEncData;
	private String serverSecret;

	public RequestServerEncDataResponse()
	{
		super();
	}

	/**
	 * Stores both values directly, with code 0 and message null; the parameter spelled severSecret
	 * is stored in serverSecret.
	 */
	public RequestServerEncDataResponse(String serverEncData, String severSecret)
	{
		super();
		this.serverEncData = serverEncData;
		this.serverSecret = severSecret;
	}

	public static final RequestServerEncDataResponse fromJson(String responseData) throws ConnectedException
	{
		RequestServerEncDataResponse resultModel = new RequestServerEncDataResponse();

		JsonParser parser = new JsonParser();

		JsonElement element;
		try
		{
			element = parser.parse(responseData);
		}
		catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		// element -> set code, message
		resultModel.setCode(element.getAsJsonObject().get("code").getAsInt());

		if (element.getAsJsonObject().has("message"))
		{
			resultModel.setMessage(element.getAsJsonObject().get("message").getAsString());
		}

		// element -> set serverEncData
		if (element.getAsJsonObject().has("serverEncData"))
		{
			// Each optional key has its own setter, so an absent serverSecret leaves that field
			// null even when serverEncData is set.
			resultModel.setServerEncData(element.getAsJsonObject().get("serverEncData").getAsString());
		}

		// element -> set serverSecret
		if (element.getAsJsonObject().has("serverSecret"))
		{
			resultModel.setServerSecret(element.getAsJsonObject().get("serverSecret").getAsString());
		}

		return resultModel;
	}

	public String getServerEncData()
	{
		return serverEncData;
	}

	public String getServerSecret()
	{
		return serverSecret;
	}

	/**
	 * The parameter is named encData but is stored in serverEncData.
	 */
	public void setServerEncData(String encData)
	{
		this.serverEncData = encData;
	}

	public void setServerSecret(String severSecret)
	{
		this.serverSecret = severSecret;
	}

	@Override
	public String toString()
	{
		// When set, serverSecret is included in the printed text along with serverEncData.
		return "RequestServerEncDataResponse [" + (serverEncData != null ? "serverEncData=" + serverEncData + ", " : "") + (serverSecret != null ? "serverSecret=" + serverSecret + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}

}

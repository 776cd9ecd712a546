/*
 * Parses a response that returns encData as a string alongside code and message, using Gson's tree
 * parser. Unlike the classes that cast the parse result, it calls getAsJsonObject, so a body that
 * is not an object throws IllegalStateException.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

public class RequestServerDecryptResponse extends CommonResponse
{
	private String encData;

	public RequestServerDecryptResponse()
	{
		super();
	}

	/**
	 * Sets only encData; code stays 0 and message stays null until they are set.
	 */
	public RequestServerDecryptResponse(String encData)
	{
		super();
		this.encData = encData;
	}

	public static final RequestServerDecryptResponse fromJson(String responseData) throws ConnectedException
	{
		RequestServerDecryptResponse resultModel = new RequestServerDecryptResponse();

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

		// element -> set encData
		if (element.getAsJsonObject().has("encData"))
		{
			// An absent key leaves encData null; when present, the value is read with getAsString.
			resultModel.setEncData(element.getAsJsonObject().get("encData").getAsString());
		}

		return resultModel;
	}

	public String getEncData()
	{
		return encData;
	}

	public void setEncData(String encData)
	{
		this.encData = encData;
	}

	@Override
	public String toString()
	{
		return "RequestServerDecryptResponse [" + (encData != null ? "encData=" + encData + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}

}

/*
 * Parses a response whose serverEncDataPack is a JSON object of named entries. The pack becomes a
 * Map from key to EncData, and the map is wrapped in ServerEncDataPack. Code and message are read
 * first, as in CommonResponse, and a missing pack leaves the field null. A malformed body throws
 * ConnectedException 3004 before any field is set.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.EncData;
import com.zenbevex.cloudcertapi.response.property.ServerEncDataPack;

import java.util.Map;

public class RequestServerEncryptResponse extends CommonResponse
{
	private ServerEncDataPack serverEncDataPack;

	public RequestServerEncryptResponse()
	{
		super();
	}

	public RequestServerEncryptResponse(ServerEncDataPack serverEncDataPack)
	{
		super();
		this.serverEncDataPack = serverEncDataPack;
	}

	public static final RequestServerEncryptResponse fromJson(String responseData) throws ConnectedException
	{
		RequestServerEncryptResponse resultModel = new RequestServerEncryptResponse();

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

		// element -> set serverEncDataPack
		if (element.getAsJsonObject().has("serverEncDataPack"))
		{
			// getAsJsonObject throws IllegalStateException if the pack is not a JSON object.
			JsonObject object = element.getAsJsonObject().get("serverEncDataPack").getAsJsonObject();
			// The anonymous TypeToken subclass keeps the generic Map<String, EncData> type at run
			// time, which Map.class alone would lose, so Gson builds EncData values rather than
			// untyped maps. For example, {"a":{...},"b":{...}} yields two entries keyed "a" and
			// "b".
			Map<String, EncData> map = new Gson().fromJson(object, new TypeToken<Map<String, EncData>>()
			{
			}.getType());
			resultModel.setServerEncDataPack(new ServerEncDataPack(map));
		}

		return resultModel;
	}

	public ServerEncDataPack getServerEncDataPack()
	{
		return serverEncDataPack;
	}

	public void setServerEncDataPack(ServerEncDataPack serverEncDataPack)
	{
		this.serverEncDataPack = serverEncDataPack;
	}

	@Override
	public String toString()
	{
		// Prints the pack only when set, then the parent's code and message.
		return "RequestServerEncryptResponse [" + (serverEncDataPack != null ? "serverEncDataPack=" + serverEncDataPack + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}
}

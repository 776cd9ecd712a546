/*
 * Holds a code, an optional message and an optional pubkId from a registration status reply. The
 * string constructor reads these with org.json and reports a parse failure as code -1. fromJson
 * reads the same keys with Gson and throws ConnectedException 3004 on malformed JSON.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStatusResponse extends CommonResponse
{
	private String pubkId;

	public RegisterStatusResponse()
	{}

	public RegisterStatusResponse(String json)
	{
		JSONObject data = null;
		int code = -1;

		try
		{
			data = new JSONObject(json);
		}
		catch (JSONException e1)
		{
			// An empty object replaces the early return, so the next block still runs; getInt then
			// fails on the missing key and code ends as -1. For example, input "not json" gives
			// code -1 with message and pubkId null.
			data = new JSONObject();
		}

		try
		{

			// Read first, so a missing or bad code skips message and pubkId entirely.
			code = data.getInt("code");

			if (data.has("message"))
			{
				setMessage(data.getString("message"));
			}

			if (data.has("pubkId"))
			{
				setPubkId(data.getString("pubkId"));
			}

		}
		catch (JSONException e)
		{

		}
		setCode(code);
	}

	public static final RegisterStatusResponse fromJson(String jsonValue) throws ConnectedException
	{
		RegisterStatusResponse result = new RegisterStatusResponse();
		JsonParser parser = new JsonParser();
		JsonObject responseRoot;
		try
		{
			responseRoot = (JsonObject) parser.parse(jsonValue);
		}
		catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		result.setCode(responseRoot.getAsJsonObject().get("code").getAsInt());

		if (responseRoot.has("message"))
		{
			result.setMessage(responseRoot.getAsJsonObject().get("message").getAsString());
		}

		if (responseRoot.has("pubkId"))
		{
			result.setPubkId(responseRoot.getAsJsonObject().get("pubkId").getAsString());
		}

		return result;
	}

	public String getPubkId()
	{
		return pubkId;
	}

	public void setPubkId(String pubkId)
	{
		this.pubkId = pubkId;
	}

	@Override
	public String toString()
	{
		return "RegisterStatusResponse [" + (pubkId != null ? "pubkId=" + pubkId + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}
}

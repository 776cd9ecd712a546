/*
 * Holds the code and optional message that all the response classes below share, and parses them
 * from a JSON body with Gson. Each subclass repeats the same parse steps and then reads its own
 * extra keys.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.ConnectedException;

public class CommonResponse implements ConnectedConstants
{
	private int code;
	private String message;

	public CommonResponse()
	{}

	public CommonResponse(int code, String message)
	{
		super();
		this.code = code;
		this.message = message;
	}

	public static CommonResponse fromJson(String responseData) throws ConnectedException
	{
		CommonResponse resultModel = new CommonResponse();
		JsonParser parser = new JsonParser();
		JsonElement element;
		try
		{
			element = parser.parse(responseData);
		}
		catch (JsonSyntaxException e)
		{
			// Only a syntax error becomes ConnectedException 3004; a body that parses but is not
			// an object, or lacks "code", fails later with an unchecked Gson or null-pointer
			// exception.
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}
		// element -> set code, message

		resultModel.setCode(element.getAsJsonObject().get("code").getAsInt());
		// message is optional and stays null when the key is absent.
		if (element.getAsJsonObject().has("message"))
		{
			resultModel.setMessage(element.getAsJsonObject().get("message").getAsString());
		}

		return resultModel;
	}

	public int getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	@Override
	public String toString()
	{
		// A null message is left out, e.g. code 0 with no message prints "CommonResponse [code=0,
		// ]".
		return "CommonResponse [code=" + code + ", " + (message != null ? "message=" + message : "") + "]";
	}
}

/*
 * Parses a response with code, an optional message and an optional nonce string, using Gson after
 * the same malformed-JSON check as the other responses. A body that is not a JSON object fails the
 * cast with ClassCastException.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

public class LoginNonceResponse extends CommonResponse
{
	private String nonce;

	public static LoginNonceResponse fromJson(String responseData) throws ConnectedException
	{
		LoginNonceResponse resultModel = new LoginNonceResponse();
		JsonParser parser = new JsonParser();
		JsonObject root;
		try
		{
			root = (JsonObject) parser.parse(responseData);
		}
		catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		resultModel.setCode(root.getAsJsonObject().get("code").getAsInt());
		if (root.has("message"))
		{
			resultModel.setMessage(root.getAsJsonObject().get("message").getAsString());
		}
		// An absent nonce leaves the field null; whether it is present is not checked against the
		// code here.
		if (root.has("nonce"))
		{
			resultModel.setNonce(root.getAsJsonObject().get("nonce").getAsString());
		}

		return resultModel;
	}

	public String getNonce()
	{
		return nonce;
	}

	public void setNonce(String nonce)
	{
		this.nonce = nonce;
	}

	@Override
	public String toString()
	{
		// Prints nonce only when set, followed by the parent's code and message text.
		return "LoginNonceResponse [" + (nonce != null ? "nonce=" + nonce + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}
}

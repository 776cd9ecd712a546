/*
 * Holds the result of a register request: code, message, confirmCode, txId, pubkId and phone. It
 * is filled in one of three ways. The two constructors read a raw string or a parsed JSONObject
 * with org.json and report a parse failure as code -1 rather than throwing. fromJson reads with
 * Gson and throws ConnectedException on malformed text. The constructors read txId, while fromJson
 * reads pubkId and phone instead.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequestResponse extends CommonResponse
{

	private String confirmCode;
	private String txId;
	private String pubkId;
	private String phone;

	public RegisterRequestResponse()
	{

	}

	/**
	 * Unparseable text sets code -1 and returns, with every other field left null.
	 */
	public RegisterRequestResponse(String json)
	{
		JSONObject data = null;
		int code = -1;

		try
		{
			data = new JSONObject(json);
		}
		catch (JSONException e1)
		{
			setCode(code);
			return;
		}

		try
		{

			// code is read first, so a missing or non-numeric code jumps to the catch before any
			// optional field is read, and the code stays -1.
			code = data.getInt("code");

			if (data.has("message"))
			{
				setMessage(data.getString("message"));
			}

			if (data.has("confirmCode"))
			{
				setConfirmCode(data.getString("confirmCode"));
			}

			if (data.has("txId"))
			{
				setTxId(data.getString("txId"));
			}

		}
		catch (JSONException e)
		{

		}
		// Set after the try block, so a failure on an optional field keeps the code already read,
		// while fields after the failing one stay null.
		setCode(code);
	}

	/**
	 * Same reading as the string constructor without the parse step; data must not be null, or
	 * getInt throws NullPointerException.
	 */
	public RegisterRequestResponse(JSONObject data)
	{

		int code = -1;

		try
		{

			code = data.getInt("code");

			if (data.has("message"))
			{
				setMessage(data.getString("message"));
			}

			if (data.has("confirmCode"))
			{
				setConfirmCode(data.getString("confirmCode"));
			}

			if (data.has("txId"))
			{
				setTxId(data.getString("txId"));
			}

		}
		catch (JSONException e)
		{

		}
		setCode(code);
	}

	public static final RegisterRequestResponse fromJson(String jsonValue) throws ConnectedException
	{
		RegisterRequestResponse result = new RegisterRequestResponse();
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

		// A missing code makes get return null and getAsInt throw NullPointerException; only JSON
		// syntax errors become ConnectedException.
		result.setCode(responseRoot.getAsJsonObject().get("code").getAsInt());

		if (responseRoot.has("message"))
		{
			result.setMessage(responseRoot.getAsJsonObject().get("message").getAsString());
		}

		if (responseRoot.has("confirmCode"))
		{
			result.setConfirmCode(responseRoot.getAsJsonObject().get("confirmCode").getAsString());
		}

		if (responseRoot.has("pubkId"))
		{
			result.setPubkId(responseRoot.getAsJsonObject().get("pubkId").getAsString());
		}

		if (responseRoot.has("phone"))
		{
			result.setPhone(responseRoot.getAsJsonObject().get("phone").getAsString());
		}

		return result;
	}

	public String getConfirmCode()
	{
		return confirmCode;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getPubkId()
	{
		return pubkId;
	}

	public String getTxId()
	{
		return txId;
	}

	public void setConfirmCode(String confirmCode)
	{
		this.confirmCode = confirmCode;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPubkId(String pubkId)
	{
		this.pubkId = pubkId;
	}

	public void setTxId(String txId)
	{
		this.txId = txId;
	}

	@Override
	public String toString()
	{
		// Prints confirmCode and txId only when set, then the parent's text.
		return "RegisterRequestResponse [" + (confirmCode != null ? "confirmCode=" + confirmCode + ", " : "") + (txId != null ? "txId=" + txId + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}

}

/*
 * Parses a response that may carry a fingerprint token string and an error details object on top
 * of the code and message. Parsing happens before the result object is created, so malformed JSON
 * throws ConnectedException 3004 before anything is built. errorDetails is mapped onto
 * ErrorDetails by Gson.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.ErrorDetails;

public class RequestFingerprintTokenResponse extends CommonResponse
{

	private String fingerprintToken;
	private ErrorDetails errorDetails;

	public static final RequestFingerprintTokenResponse fromJson(String responseData) throws ConnectedException
	{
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

		RequestFingerprintTokenResponse resultModel = new RequestFingerprintTokenResponse();

		resultModel.setCode(root.getAsJsonObject().get("code").getAsInt());

		if (root.has("message"))
		{
			resultModel.setMessage(root.getAsJsonObject().get("message").getAsString());
		}

		// Each optional field stays null unless its key is present, whatever the code is.
		if (root.has("fingerprintToken"))
		{
			resultModel.setFingerprintToken(root.getAsJsonObject().get("fingerprintToken").getAsString());
		}
		if (root.has("errorDetails"))
		{
			// getAsJsonObject casts the member, so an errorDetails value that is not an object
			// throws ClassCastException.
			JsonObject errorDetails = root.getAsJsonObject("errorDetails");

			resultModel.setErrorDetails(new Gson().fromJson(errorDetails, ErrorDetails.class));
		}

		return resultModel;
	}

	public ErrorDetails getErrorDetails()
	{
		return errorDetails;
	}

	public String getFingerprintToken()
	{
		return fingerprintToken;
	}

	public void setErrorDetails(ErrorDetails errorDetails)
	{
		this.errorDetails = errorDetails;
	}

	public void setFingerprintToken(String fingerprintToken)
	{
		this.fingerprintToken = fingerprintToken;
	}

	@Override
	public String toString()
	{
		// Prints each optional field only when set, then the parent's code and message.
		return "RequestFingerprintTokenResponse [" + (fingerprintToken != null ? "fingerprintToken=" + fingerprintToken + ", " : "") + (errorDetails != null ? "errorDetails=" + errorDetails + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}
}

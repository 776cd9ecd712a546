/*
 * Parses a response carrying code, an optional message and an optional array of certificate
 * records, turning the array into CertInfo objects with Gson.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfo;

import java.util.Arrays;

public class DeleteCertInfoResponse extends CommonResponse
{
	private CertInfo[] certInfos;

	public DeleteCertInfoResponse()
	{}

	public DeleteCertInfoResponse(CertInfo[] certInfos)
	{
		super();
		this.certInfos = certInfos;
	}

	public static DeleteCertInfoResponse fromJson(String responseData) throws ConnectedException
	{
		DeleteCertInfoResponse resultModel = new DeleteCertInfoResponse();
		JsonParser parser = new JsonParser();
		JsonObject root;
		try
		{
			// The cast requires the body to be a JSON object; a top-level array or primitive
			// throws ClassCastException, not ConnectedException.
			root = (JsonObject) parser.parse(responseData);
		}
		catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}
		// element -> set code, message

		resultModel.setCode(root.getAsJsonObject().get("code").getAsInt());
		if (root.has("message"))
		{
			resultModel.setMessage(root.getAsJsonObject().get("message").getAsString());
		}

		// element -> set certInfos
		if (root.has("certInfos"))
		{
			// getAsJsonArray casts the member, so a certInfos value that is not an array throws
			// ClassCastException.
			JsonArray arrayCertInfos = root.getAsJsonArray("certInfos");
			// Gson builds one CertInfo per array element; an empty array yields a zero-length
			// array, while an absent key leaves certInfos null.
			CertInfo[] certInfos = new Gson().fromJson(arrayCertInfos, CertInfo[].class);
			resultModel.setCertInfos(certInfos);
		}

		return resultModel;
	}

	public CertInfo[] getCertInfos()
	{
		return certInfos;
	}

	public void setCertInfos(CertInfo[] certInfos)
	{
		this.certInfos = certInfos;
	}

	@Override
	public String toString()
	{
		// super.toString() cannot return null here, so the parent text is always appended, e.g.
		// "DeleteCertInfoResponse [certInfos=[...], toString()=CommonResponse [code=0, ]]".
		return "DeleteCertInfoResponse [" + (certInfos != null ? "certInfos=" + Arrays.toString(certInfos) + ", " : "") + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}
}

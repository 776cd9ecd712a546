/*
 * Maps the JSON reply to a login request into the identifiers cloudId and pubkId, serverNNames,
 * certificate infos, devices, user info, two string filters, and the certificate and device
 * limits, plus the inherited code and message. fromJson builds an empty instance, parses the reply
 * once and sets each field only when its key is present. Arrays and nested objects go through
 * Gson, and scalars go through getAsString or getAsInt. Absent references stay null and absent
 * limits stay 0. The getters return the stored arrays and objects themselves.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfos;
import com.zenbevex.cloudcertapi.response.property.Devices;
import com.zenbevex.cloudcertapi.response.property.UserInfo;

import java.util.Arrays;

public class Server0LoginRequestResponse extends CommonResponse
{
	
	/**
	 * Read with getAsString, so a numeric JSON value arrives as its text form.
	 */
	private String cloudId;
	private String pubkId;
	private String[] serverNNames;
	private Devices devices;
	private UserInfo userInfo;
	private String[] issuerCertFilter;
	private String[] policyOidCertFilter;

	/**
	 * Both limits default to 0, which stands both for an absent key and for a reported zero.
	 */
	private int certificateLimit;
	private int deviceLimit;
	private CertInfos[] certInfos;

	public Server0LoginRequestResponse() {}

	/**
	 * Sets only certInfos; the other fields keep Java defaults, null for references and 0 for the
	 * limits.
	 */
	public Server0LoginRequestResponse(CertInfos[] certInfos)
	{
		super();
		this.certInfos = certInfos;
	}

	public static Server0LoginRequestResponse fromJson(String _resData) throws ConnectedException
	{
		Server0LoginRequestResponse res = new Server0LoginRequestResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		} catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		// code must be present and numeric. Only a syntax error is turned into ConnectedException
		// 3004; other shape errors come from Gson or from the casts.
		res.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) res.setMessage(json.getAsJsonObject().get("message").getAsString());
		// A reply such as {"code":0,"cloudId":"c1"} sets code to 0 and cloudId to c1, and leaves
		// pubkId, the arrays and the objects null.
		if(json.has("cloudId")) res.setCloudId(json.getAsJsonObject().get("cloudId").getAsString());
		if(json.has("pubkId")) res.setPubkId(json.getAsJsonObject().get("pubkId").getAsString());
		if(json.has("serverNNames"))
		{
			JsonArray jSon = json.getAsJsonArray("serverNNames");
			res.setServerNNames(new Gson().fromJson(jSon, String[].class));
		}
		if(json.has("certInfos"))
		{
			JsonArray jSon = json.getAsJsonArray("certInfos");
			// Gson fills each CertInfos from the fields of the matching object. certInfos must be
			// a JSON array, because getAsJsonArray casts the member.
			res.setCertInfos(new Gson().fromJson(jSon, CertInfos[].class));
		}
		if(json.has("devices"))
		{
			// devices and userInfo must be JSON objects when present, because getAsJsonObject
			// casts the member.
			JsonObject jSon = json.getAsJsonObject("devices");
			res.setDevices(new Gson().fromJson(jSon, Devices.class));
		}
		if(json.has("userInfo"))
		{
			JsonObject jSon = json.getAsJsonObject("userInfo");
			res.setUserInfo(new Gson().fromJson(jSon, UserInfo.class));
		}
		if(json.has("issuerCertFilter"))
		{
			JsonArray jSon = json.getAsJsonArray("issuerCertFilter");
			res.setIssuerCertFilter(new Gson().fromJson(jSon, String[].class));
		}
		if(json.has("policyOidCertFilter"))
		{
			JsonArray jSon = json.getAsJsonArray("policyOidCertFilter");
			res.setPolicyOidCertFilter(new Gson().fromJson(jSon, String[].class));
		}
		// The limits are read last, but each key sets only its own field, so this order has no
		// effect on the result.
		if(json.has("certificateLimit")) res.setCertificateLimit(json.getAsJsonObject().get("certificateLimit").getAsInt());
		if(json.has("deviceLimit")) res.setDeviceLimit(json.getAsJsonObject().get("deviceLimit").getAsInt());

		return res;
	}

	public CertInfos[] getCertInfos()
	{
		return certInfos;
	}

	public int getCertificateLimit()
	{
		return certificateLimit;
	}

	public String getCloudId()
	{
		return cloudId;
	}

	public int getDeviceLimit()
	{
		return deviceLimit;
	}

	public Devices getDevices()
	{
		return devices;
	}

	public String[] getIssuerCertFilter()
	{
		return issuerCertFilter;
	}

	public String[] getPolicyOidCertFilter()
	{
		return policyOidCertFilter;
	}

	public String getPubkId()
	{
		return pubkId;
	}

	public String[] getServerNNames()
	{
		return serverNNames;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public void setCertInfos(CertInfos[] certInfos)
	{
		this.certInfos = certInfos;
	}

	public void setCertificateLimit(int certificateLimit)
	{
		this.certificateLimit = certificateLimit;
	}

	public void setCloudId(String cloudId)
	{
		this.cloudId = cloudId;
	}

	public void setDeviceLimit(int deviceLimit)
	{
		this.deviceLimit = deviceLimit;
	}

	public void setDevices(Devices devices)
	{
		this.devices = devices;
	}

	public void setIssuerCertFilter(String[] issuerCertFilter)
	{
		this.issuerCertFilter = issuerCertFilter;
	}

	public void setPolicyOidCertFilter(String[] policyOidCertFilter)
	{
		this.policyOidCertFilter = policyOidCertFilter;
	}

	public void setPubkId(String pubkId)
	{
		this.pubkId = pubkId;
	}

	public void setServerNNames(String[] serverNNames)
	{
		this.serverNNames = serverNNames;
	}

	public void setUserInfo(UserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	@Override
	public String toString()
	{
		// Prints each reference only when it is non-null, and always prints both limits and code.
		// Arrays go through Arrays.toString so their elements appear.
		return new StringBuilder("Server0LoginRequestResponse [").append((cloudId != null) ? ("cloudId=" + cloudId + ", ") : ("")).append((pubkId != null) ? ("pubkId=" + pubkId + ", ") : ("")).append((serverNNames != null) ? ("serverNNames=" + Arrays.toString(serverNNames) + ", ") : ("")).append((certInfos != null) ? ("certInfos=" + Arrays.toString(certInfos) + ", ") : ("")).append((devices != null) ? ("devices=" + devices + ", ") : ("")).append((userInfo != null) ? ("userInfo=" + userInfo + ", ") : ("")).append((issuerCertFilter != null) ? ("issuerCertFilter=" + Arrays.toString(issuerCertFilter) + ", ") : ("")).append((policyOidCertFilter != null) ? ("policyOidCertFilter=" + Arrays.toString(policyOidCertFilter) + ", ") : ("")).append("certificateLimit=").append(certificateLimit).append(", deviceLimit=").append(deviceLimit).append(", getCode()=").append(getCode()).append(", ").append((getMessage() != null) ? ("getMessage()=" + getMessage()) : ("")).append("]").toString();
	}


	

}

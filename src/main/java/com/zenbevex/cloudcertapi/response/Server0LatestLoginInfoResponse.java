/*
 * Maps the JSON reply about the latest login into typed fields: serverNNames, certificate infos
 * and a certificate limit, devices and a device limit, user info, and two string filters, plus the
 * inherited code and message. fromJson parses the text once and then reads each key only if it is
 * present. Arrays and nested objects go through Gson, and the limits go through getAsInt. Each key
 * sets only its own field, so key order in the reply has no effect. Absent keys leave references
 * null and limits at 0.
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

public class Server0LatestLoginInfoResponse extends CommonResponse
{
	/**
	 * Filled from a JSON array of strings; null when the key is absent.
	 */
	private String[] serverNNames;
	private CertInfos[] certInfos;
	/**
	 * Stays 0 when certificateLimit is absent, so a reported zero and a missing key look the same.
	 */
	private int certificateLimit;
	private Devices devices;
	/**
	 * Like certificateLimit, stays 0 when the key is absent.
	 */
	private int deviceLimit;
	private UserInfo userInfo;
	private String[] issuerCertFilter;
	private String[] policyOidCertFilter;

	public static Server0LatestLoginInfoResponse fromJson(String _resData) throws ConnectedException
	{
		Server0LatestLoginInfoResponse res = new Server0LatestLoginInfoResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		} catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		// code is read with no has check, so it must be present and numeric; only syntax errors
		// become ConnectedException 3004.
		res.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) res.setMessage(json.getAsJsonObject().get("message").getAsString());
		if(json.has("serverNNames"))
		{
			// A value such as ["a","b"] becomes a two-element String[]; an empty array gives a
			// zero-length array, not null.
			JsonArray jSon = json.getAsJsonArray("serverNNames");
			res.setServerNNames(new Gson().fromJson(jSon, String[].class));
		}
		if(json.has("certInfos"))
		{
			JsonArray jSon = json.getAsJsonArray("certInfos");
			res.setCertInfos(new Gson().fromJson(jSon, CertInfos[].class));
		}
		// getAsInt also accepts a numeric string such as "5", but a non-numeric value throws
		// NumberFormatException.
		if(json.has("certificateLimit")) res.setCertificateLimit(json.getAsJsonObject().get("certificateLimit").getAsInt());
		if(json.has("devices"))
		{
			// devices and userInfo must be JSON objects when present, because getAsJsonObject
			// casts the member.
			JsonObject jSon = json.getAsJsonObject("devices");
			res.setDevices(new Gson().fromJson(jSon, Devices.class));
		}
		if(json.has("deviceLimit")) res.setDeviceLimit(json.getAsJsonObject().get("deviceLimit").getAsInt());
		if(json.has("userInfo"))
		{
			JsonObject jSon = json.getAsJsonObject("userInfo");
			res.setUserInfo(new Gson().fromJson(jSon, UserInfo.class));
		}
		// Both filter lists are string arrays and are converted the same way as serverNNames.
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
		// Leaves out null references but always prints both limits and code, so an absent limit
		// shows as 0.
		return new StringBuilder("Server0LatestLoginInfoResponse [").append((serverNNames != null) ? ("serverNNames=" + Arrays.toString(serverNNames) + ", ") : ("")).append((certInfos != null) ? ("certInfos=" + Arrays.toString(certInfos) + ", ") : ("")).append("certificateLimit=").append(certificateLimit).append(", ").append((devices != null) ? ("devices=" + devices + ", ") : ("")).append("deviceLimit=").append(deviceLimit).append(", ").append((userInfo != null) ? ("userInfo=" + userInfo + ", ") : ("")).append((issuerCertFilter != null) ? ("issuerCertFilter=" + Arrays.toString(issuerCertFilter) + ", ") : ("")).append((policyOidCertFilter != null) ? ("policyOidCertFilter=" + Arrays.toString(policyOidCertFilter) + ", ") : ("")).append("code=").append(getCode()).append(", ").append((getMessage() != null) ? ("message=" + getMessage()) : ("")).append("]").toString();
	}


}

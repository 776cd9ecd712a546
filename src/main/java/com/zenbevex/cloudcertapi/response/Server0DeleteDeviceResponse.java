/*
 * Reads the JSON reply to a device deletion into a status code, an optional message and an
 * optional Devices object. fromJson parses the text and reads code unconditionally. When a devices
 * key exists, it converts that object subtree to Devices with a new Gson instance; otherwise
 * devices stays null.
 */
package com.zenbevex.cloudcertapi.response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.Devices;

public class Server0DeleteDeviceResponse extends CommonResponse
{
	private Devices devices;

	public static Server0DeleteDeviceResponse fromJson(String _resData) throws ConnectedException
	{
		Server0DeleteDeviceResponse res = new Server0DeleteDeviceResponse();

		JsonParser parser = new JsonParser();
		JsonObject json;
		try
		{
			json = (JsonObject)parser.parse(_resData);
		} catch (JsonSyntaxException e)
		{
			throw new ConnectedException(3004, "error occured while pasring received data.(malformed json)");
		}

		// code must be present and numeric; only malformed JSON is mapped to ConnectedException
		// 3004.
		res.setCode(json.getAsJsonObject().get("code").getAsInt());
		if(json.has("message")) res.setMessage(json.getAsJsonObject().get("message").getAsString());
		if(json.has("devices"))
		{
			// devices must be a JSON object when present, because getAsJsonObject casts the
			// member.
			JsonObject jSon = json.getAsJsonObject("devices");
			res.setDevices(new Gson().fromJson(jSon, Devices.class));
		}
		return res;
	}

	public Devices getDevices()
	{
		return devices;
	}

	public void setDevices(Devices devices)
	{
		this.devices = devices;
	}

	
	@Override
	public String toString()
	{
		// Prints devices only when set, then appends the parent's string form.
		return new StringBuilder("Server0DeleteDeviceResponse [").
				append((devices != null) ? ("devices=" + devices + ", ") : ("")).
				append((super.toString() != null) ? ("toString()=" + super.toString()) : ("")).
				append("]").toString();
	}


}

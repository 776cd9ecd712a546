/*
 * Collects commands as Gson trees in a JsonArray and serialises the holder either as JSON text or
 * as Base64URL of that text.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;

public class CustomCmdsContext implements ContextMarker {

	private JsonArray customCmds = null;
	
	public CustomCmdsContext() 
	{
		customCmds = new JsonArray();
	}
	
	public void setCustomCmds(JsonArray customCmds) {
		this.customCmds = customCmds;
	}
	
	public JsonArray getCustomCmds() {
		return customCmds;
	}

	public void addCommand(Object cmd) 
	{
		// Null commands are ignored; after setCustomCmds(null), this line throws.
		if (cmd != null) {
			customCmds.add(kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(cmd));
		}
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}
	
	public String toJSONB64() {
		String jsonText = toJSON();
		
		// getBytes uses the platform default charset.
		return Base64URLHelper.encode(jsonText.getBytes());
	}
}

/*
 * Maps server names to EncData values and converts that map to and from JSON in which the map sits
 * under the single top-level key serverEncDataPack. fromJson and toJson use the same layout, so
 * text written by toJson reads back to the same names and jws strings.
 */
package com.zenbevex.cloudcertapi.response.property;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ServerEncDataPack {
	private Map<String, EncData> serverNameMap;

	public ServerEncDataPack() {
	}

	public ServerEncDataPack(Map<String, EncData> serverNameMap) {
		this.serverNameMap = serverNameMap;
	}

	/**
	 * The input must be a JSON object whose serverEncDataPack member is itself an object. For
	 * example, {"serverEncDataPack":{"s1":{"jws":"x"}}} yields a map from s1 to an EncData with
	 * jws x. The anonymous TypeToken keeps the generic Map type for Gson.
	 */
	public static ServerEncDataPack fromJson(String json) {

		ServerEncDataPack obj = new ServerEncDataPack();

		JsonObject jobj = new JsonParser().parse(json).getAsJsonObject().get("serverEncDataPack").getAsJsonObject();
		obj.setServerNameMap(new Gson().fromJson(jobj, new TypeToken<Map<String, EncData>>(){}.getType()));

		return obj;
	}

	public Map<String, EncData> getServerNameMap() {
		return serverNameMap;
	}

	public void setServerNameMap(Map<String, EncData> serverNameMap) {
		this.serverNameMap = serverNameMap;
	}

	/**
	 * Returns null rather than JSON when no map has been set.
	 */
	public String toJson() {

		String json = null;

		if (serverNameMap != null) {
			JsonObject j = new JsonObject();
			j.add("serverEncDataPack", new Gson().toJsonTree(serverNameMap));
			json = new Gson().toJson(j);
		}

		return json;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ServerEncDataPack [");
		if (serverNameMap != null) {
			builder.append("serverNameMap=");
			builder.append(serverNameMap);
		}
		builder.append("]");
		return builder.toString();
	}
}

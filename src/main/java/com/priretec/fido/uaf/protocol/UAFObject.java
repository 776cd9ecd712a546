package com.priretec.fido.uaf.protocol;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A UAF protocol message: read from its JSON, written back as JSON. */
public abstract class UAFObject {
    public abstract void fromJson(String json);

    public String toJson() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    /**
     * The first message of a UAF protocol message: the message may come as the array the server sends,
     * as one object, or wrapped in a UAFMessage whose uafProtocolMessage holds the array.
     */
    protected static JsonObject firstMessage(String json) {
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonObject() && element.getAsJsonObject().has("uafProtocolMessage")) {
            element = JsonParser.parseString(element.getAsJsonObject().get("uafProtocolMessage").getAsString());
        }
        if (element.isJsonArray()) {
            element = element.getAsJsonArray().get(0);
        }
        return element.getAsJsonObject();
    }
}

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

    public String toJSON() {
        return toJson();
    }

    public void loadFromJson(String json) {
        fromJson(json);
    }

    public void setProtocolMessage(String json) {
        fromJson(json);
    }

    public void parse(String json) {
        fromJson(json);
    }

    /**
     * The first message of a UAF protocol message: the message may come as the array the server sends,
     * as one object, or wrapped in a UAFMessage whose uafProtocolMessage holds the array.
     */
    /**
     * Binds the SDK's data (the hash of its custom challenge, or the app's data) to a request: a header
     * extension, base64url, that travels with the request to the client.
     */
    protected static void bind(OperationHeader header, byte[] data) {
        Extension extension = new Extension();
        extension.id = "appData";
        extension.data = com.priretec.fido.uaf.util.Base64URLHelper.encodeToString(data);
        int length = header.exts == null ? 0 : header.exts.length;
        Extension[] exts = new Extension[length + 1];
        if (length > 0) System.arraycopy(header.exts, 0, exts, 0, length);
        exts[length] = extension;
        header.exts = exts;
    }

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

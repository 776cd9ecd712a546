package com.dalleria.oms.asm.command;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** What the ASM reads first of a request: its type. */
public class ASMRequest {
    private String requestType;

    public static ASMRequest parse(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        ASMRequest request = new ASMRequest();
        request.requestType = object.has("requestType") ? object.get("requestType").getAsString() : null;
        return request;
    }

    public String getRequestType() {
        return requestType;
    }
}

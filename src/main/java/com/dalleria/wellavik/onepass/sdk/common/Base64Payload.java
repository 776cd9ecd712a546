/*
 * Holds a data string and a signature string, both kept Base64URL-encoded, and converts the whole
 * object to and from JSON through one shared Gson instance.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonSyntaxException;

public class Base64Payload {
    private String data;
    private String signature;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Decodes with Base64URLHelper on every call; nothing decoded is cached.
     */
    public byte[] getDataBytes() {
        return Base64URLHelper.decode(data);
    }

    /**
     * Builds text from the decoded bytes with the platform default charset; setSignatureText
     * encodes with that same charset, so the two round-trip on one device.
     */
    public String getSignatureText() {
        return new String(Base64URLHelper.decode(signature));
    }

    public void setSignatureText(String signatureText) {
        this.signature = Base64URLHelper.encode(signatureText.getBytes());
    }

    public String toJson() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    /**
     * Gson fills the fields by name; malformed JSON surfaces as JsonSyntaxException.
     */
    public static Base64Payload fromJson(String json) throws JsonSyntaxException {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, Base64Payload.class);
    }
}

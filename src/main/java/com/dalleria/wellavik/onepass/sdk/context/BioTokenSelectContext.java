/*
 * Request body for selecting a bio token, with the same fields as the save request plus a nonce.
 * Command and secure channel version are fixed at construction, and the setters cannot change
 * them.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.common.error.OPException;

public class BioTokenSelectContext implements ContextMarker {

    private String command = "bioTokenSelect";
    /**
     * Always "1" for this request; the empty setter below keeps it so.
     */
    private String secureChannelVersion = "1";
    private String tokenSN;
    private String devicePuk;
    private String secureToken;
    private String packageNm;
    private String nonce;

    public BioTokenSelectContext() {
    }

    public String getCommand() {
        return command;
    }

    public String getSecureChannelVersion() {
        return secureChannelVersion;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }

    public String getTokenSN() {
        return tokenSN;
    }

    public void setDevicePuk(String devicePuk) {
        this.devicePuk = devicePuk;
    }

    public String getDevicePuk() {
        return devicePuk;
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }

    public String getSecureToken() {
        return secureToken;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * Plain object text, whereas toJSONArray below wraps the same object in a one-element array.
     */
    public String toJSON()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public String toJSONArray() throws OPException {
        JsonArray array = new JsonArray();
        // The tree carries the fixed command and version alongside the set fields and becomes the
        // only array element.
        array.add(kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this));
        return array.toString();
    }

    /**
     * Returns the JsonElement tree typed as Object.
     */
    public Object getObject()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }

    // command is fixed; the setter ignores its argument
    public void setCommand(String command) {}

    // secure channel version is fixed; the setter ignores its argument
    public void setSecureChannelVersion(String secureChannelVersion) {}
}

/*
 * Request body for saving a bio token: command, secure channel version, token serial, device
 * public key, secure token and package name. The shared Gson instance serialises it as a single
 * object, a one-element array or a tree.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.common.error.OPException;

public class BioTokenSaveContext implements ContextMarker {

    /**
     * Defaults to "bioTokenSave", but setCommand can replace it, unlike the select request, where
     * it is fixed.
     */
    private String command = "bioTokenSave";
    /**
     * Has no default, so it stays null until setSecureChannelVersion is called.
     */
    private String secureChannelVersion;
    private String tokenSN;
    private String devicePuk;
    private String secureToken;
    private String packageNm;

    public BioTokenSaveContext() {
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setSecureChannelVersion(String secureChannelVersion) {
        this.secureChannelVersion = secureChannelVersion;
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

    public String toJSONArray() throws OPException {
        // Wraps the single object tree in an array, so the text reads [ {...} ].
        JsonArray array = new JsonArray();
        array.add(kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this));
        return array.toString();
    }

    public String toJSON() throws OPException
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }

}

/*
 * Holds a session record of five byte fields, two int fields and a ShortTriple array, read and
 * written as pretty-printed JSON through Gson. Gson reads and fills the private fields by
 * reflection under their own names. Renaming a field therefore changes the JSON keys, and parsing
 * never goes through the setters.
 */
package com.priretec.fido.session;

import com.priretec.fido.util.Base64Plain;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.CertConnection;

import java.util.Arrays;

public class SessionInfo {

    private byte flags;
    private byte level;
    private byte status;
    private byte version;
    private byte code;

    private int offset;

    private ShortTriple[] items;

    private int length;

    /**
     * Malformed JSON becomes a plain Exception with a label message, and the Gson cause is
     * dropped. Other Gson failures, such as JsonIOException, are not caught and propagate
     * unchanged.
     */
    public static SessionInfo fromJson(String json) throws Exception {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gson.fromJson(json, SessionInfo.class);
        }
        catch (JsonSyntaxException e) {
        }
        throw new Exception(Base64Plain.xorChars(""));
    }

    public byte getFlags() {
        return this.flags;
    }

    public byte getLevel() {
        return this.level;
    }

    public byte getStatus() {
        return this.status;
    }

    public byte getVersion() {
        return this.version;
    }

    public int getOffset() {
        return this.offset;
    }

    public byte getCode() {
        return this.code;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements reach this object.
     */
    public ShortTriple[] getItems() {
        return this.items;
    }

    public int getLength() {
        return this.length;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setItems(ShortTriple[] items) {
        this.items = items;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String toJson() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset items array, so this method also works before
        // items is assigned.
        StringBuilder builder = new StringBuilder(CertConnection.decodeString(""));
        builder.append(this.length).append(Base64Plain.xorChars("")).append(this.offset).append(CertConnection.decodeString(""))
                .append(this.flags).append(Base64Plain.xorChars("")).append(this.level).append(CertConnection.decodeString("")).append(this.status)
                .append(Base64Plain.xorChars("")).append(this.version).append(CertConnection.decodeString("")).append(this.code)
                .append(Base64Plain.xorChars("")).append(Arrays.toString(this.items)).append(CertConnection.decodeString(""));
        return builder.toString();
    }
}

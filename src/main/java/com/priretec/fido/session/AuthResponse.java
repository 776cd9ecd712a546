/*
 * Carries a response as a mutable bean, filled through setters, of strings, shorts, an int
 * sequence, a verified flag and arrays of SessionInfo, ShortPair, short codes and a
 * two-dimensional DataBlock grid. toJson and fromJson convert the whole tree to and from JSON with
 * Gson. Gson maps fields by name through reflection, so renaming a field changes its JSON key.
 * toString builds a one-line text form by interleaving decoded separator strings with the field
 * values.
 */
package com.priretec.fido.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.db.KeyDescriptor;
import com.dalleria.oms.bioserver.context.BioServerStrings;

import java.util.Arrays;

public class AuthResponse {

    private String title;

    private String message;

    private int sequence;

    private String origin;

    private String challengeId;

    /**
     * Primitive, so JSON without this key parses to false, and the short fields likewise parse to
     * 0 when absent.
     */
    private boolean verified;

    private short maxRetries;

    private short retries;

    private short timeout;

    private short kind;

    private String[] names;

    private short level;

    private short status;

    private String hint;

    /**
     * The array fields from here on are stored and returned by reference through their setters and
     * getters. A caller that mutates an array it passed in or read out changes this response too.
     */
    private SessionInfo[] sessions;

    private short[] codes;

    private ShortPair[] pairs;

    /**
     * Each outer entry is a row of DataBlock objects, which Gson writes as a JSON array of arrays.
     */
    private DataBlock[][] blocks;

    public int getSequence() {
        return this.sequence;
    }

    public String getMessage() {
        return this.message;
    }

    public String[] getNames() {
        return this.names;
    }

    public short[] getCodes() {
        return this.codes;
    }

    public short getTimeout() {
        return this.timeout;
    }

    public short getLevel() {
        return this.level;
    }

    public String getTitle() {
        return this.title;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getChallengeId() {
        return this.challengeId;
    }

    public short getKind() {
        return this.kind;
    }

    public short getMaxRetries() {
        return this.maxRetries;
    }

    public short getRetries() {
        return this.retries;
    }

    public short getStatus() {
        return this.status;
    }

    public String getHint() {
        return this.hint;
    }

    public SessionInfo[] getSessions() {
        return this.sessions;
    }

    public ShortPair[] getPairs() {
        return this.pairs;
    }

    public DataBlock[][] getBlocks() {
        return this.blocks;
    }

    public boolean isVerified() {
        return this.verified;
    }

    /**
     * No-argument constructor that Gson uses in fromJson, so every field starts at null, 0 or
     * false before the JSON values are applied.
     */
    public AuthResponse() {
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setSequence(final int sequence) {
        this.sequence = sequence;
    }

    public void setNames(final String[] names) {
        this.names = names;
    }

    public void setCodes(final short[] codes) {
        this.codes = codes;
    }

    public void setTimeout(final short timeout) {
        this.timeout = timeout;
    }

    public void setLevel(final short level) {
        this.level = level;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public void setChallengeId(final String challengeId) {
        this.challengeId = challengeId;
    }

    public void setKind(final short kind) {
        this.kind = kind;
    }

    public void setMaxRetries(final short maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setRetries(final short retries) {
        this.retries = retries;
    }

    public void setVerified(final boolean verified) {
        this.verified = verified;
    }

    public void setStatus(final short status) {
        this.status = status;
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    public void setSessions(final SessionInfo[] sessions) {
        this.sessions = sessions;
    }

    public void setPairs(final ShortPair[] pairs) {
        this.pairs = pairs;
    }

    public void setBlocks(final DataBlock[][] blocks) {
        this.blocks = blocks;
    }

    public String toJson() {
        // HTML escaping is off, so characters such as < and & in string fields are written as-is.
        // Pretty printing adds newlines and indentation, and Gson leaves null fields out by
        // default.
        final Gson gsonBuilder = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        return gsonBuilder.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Alternates separators from two decode helpers with the field values, in an order
        // different from the declaration. Arrays are rendered with Arrays.toString, which prints
        // null for an unset array.
        return new StringBuilder()
                .append(KeyDescriptor.xorTransform(""))
                .append(this.title)
                .append(BioServerStrings.decode(""))
                .append(this.origin)
                .append(KeyDescriptor.xorTransform(""))
                .append((int) this.level)
                .append(BioServerStrings.decode(""))
                .append(Arrays.toString(this.pairs))
                .append(KeyDescriptor.xorTransform(""))
                .append(this.message)
                .append(BioServerStrings.decode(""))
                .append((int) this.timeout)
                .append(KeyDescriptor.xorTransform(""))
                .append((int) this.retries)
                .append(BioServerStrings.decode(""))
                .append(Arrays.toString(this.codes))
                .append(KeyDescriptor.xorTransform(""))
                .append(Arrays.toString(this.blocks))
                .append(BioServerStrings.decode(""))
                .append((int) this.kind)
                .append(KeyDescriptor.xorTransform(""))
                .append((int) this.maxRetries)
                .append(BioServerStrings.decode(""))
                .append(this.sequence)
                .append(KeyDescriptor.xorTransform(""))
                .append(this.verified)
                .append(BioServerStrings.decode(""))
                .append((int) this.status)
                .append(KeyDescriptor.xorTransform(""))
                .append(this.hint)
                .append(BioServerStrings.decode(""))
                .append(Arrays.toString(this.sessions))
                .append(KeyDescriptor.xorTransform(""))
                .append(Arrays.toString(this.names))
                .append(BioServerStrings.decode(""))
                .append(this.challengeId)
                .append(KeyDescriptor.xorTransform(""))
                .toString();
    }

    public static AuthResponse fromJson(final String json) throws Exception {

        // Pretty printing has no effect on parsing; Gson fills fields by name, ignores unknown
        // keys and leaves missing ones at their defaults.
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, AuthResponse.class);
        } catch (JsonSyntaxException e) {
            // Only syntax errors are converted. The new Exception carries a decoded message but
            // not the original exception as its cause, so parse position details are lost.
            throw new Exception(BioServerStrings.decode(""));
        }
    }
}

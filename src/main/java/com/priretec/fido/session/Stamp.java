/*
 * Pairs a major and a minor short with a long timestamp as the stamp nested in each DataBlock,
 * converted to and from JSON by field name with Gson.
 */
package com.priretec.fido.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.BigIntMath;
import com.dalleria.oms.auth.utility.crypto.MessageText;

public class Stamp {

    private short major;

    private short minor;

    /**
     * Primitive long, so it stays 0 until set and Gson writes it as a JSON number; this class does
     * not fix its unit.
     */
    private long timestamp;

    public short getMinor() {
        return this.minor;
    }

    public short getMajor() {
        return this.major;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setMinor(final short minor) {
        this.minor = minor;
    }

    public void setMajor(final short major) {
        this.major = major;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public String toJson() {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        return gsonBuilder.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Prints the timestamp first, then major and minor, between separators from two
        // alternating decode helpers.
        return new StringBuilder()
                .append(BigIntMath.decode(""))
                .append((long) this.timestamp)
                .append(MessageText.decode(""))
                .append((int) this.major)
                .append(BigIntMath.decode(""))
                .append((int)this.minor)
                .append(MessageText.decode(""))
                .toString();
    }

    public static Stamp fromJson(final String json) throws Exception {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, Stamp.class);
        } catch (JsonSyntaxException e) {
            // A JSON syntax error is rethrown as a plain Exception without its cause.
            throw new Exception(MessageText.decode(""));
        }
    }
}

package com.priretec.fido.session;

import com.priretec.fido.crypto.StringDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.storage2.AuthMessage;

public class ShortPair {

    private short first;

    private short second;

    /**
     * Constructor for the class to store values
     *
     * @param first  first value
     * @param second second value
     */
    public ShortPair(final short first, final short second) {
        this.first = first;
        this.second = second;
    }

    public ShortPair() {

    }

    /**
     * Get the first value
     *
     * @return First value
     */
    public short getFirst() {
        return first;
    }

    /**
     * Get the second value
     *
     * @return Second value
     */
    public short getSecond() {
        return second;
    }

    /**
     * Set the first value
     *
     * @param first First value
     */
    public void setFirst(final short first) {
        this.first = first;
    }

    /**
     * Set the second value
     *
     * @param second Second value
     */
    public void setSecond(final short second) {
        this.second = second;
    }

    /**
     * Serializes this object to pretty-printed JSON
     *
     * @return JSON
     */
    public String toJson() {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        return gsonBuilder.toJson(this);
    }

    /**
     * Format the string representing both values
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append(AuthMessage.decodeString(""))
                .append(first)
                .append(StringDecoder.decode(""))
                .append(second)
                .append(AuthMessage.decodeString(""))
                .toString();
    }

    /**
     * Parses an object from JSON
     *
     * @param json JSON text
     * @return Parsed object
     */
    public static ShortPair fromJson(final String json) throws Exception {

        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, ShortPair.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(StringDecoder.decode(""));
        }
    }
}

/*
 * Groups one ShortQuad, one Stamp, one Measurements and an int index into a single Gson-mapped
 * bean, which AuthResponse keeps in its two-dimensional blocks array. Serialisation recurses into
 * the three nested objects by field name, and any of them left unset is null and omitted from
 * toJson output.
 */
package com.priretec.fido.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.StringDecoder9;

public class DataBlock {

    private ShortQuad quad;

    private Stamp stamp;

    private Measurements measurements;

    /**
     * Primitive, so it reads as 0 when the JSON has no index key.
     */
    private int index;

    public Measurements getMeasurements() {
        return this.measurements;
    }

    public ShortQuad getQuad() {
        return this.quad;
    }

    public Stamp getStamp() {
        return this.stamp;
    }

    public int getIndex() {
        return this.index;
    }

    public DataBlock() {
    }

    public void setMeasurements(final Measurements measurements) {
        this.measurements = measurements;
    }

    public void setQuad(final ShortQuad quad) {
        this.quad = quad;
    }

    public void setStamp(final Stamp stamp) {
        this.stamp = stamp;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public String toJson() {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        return gsonBuilder.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Renders index, quad, measurements and stamp in that order, between separators from one
        // decode helper. Each nested object uses its own toString, and an unset one prints as
        // null.
        return new StringBuilder()
                .append(StringDecoder9.decode(""))
                .append((int) this.index)
                .append(StringDecoder9.decode(""))
                .append(this.quad)
                .append(StringDecoder9.decode(""))
                .append(this.measurements)
                .append(StringDecoder9.decode(""))
                .append(this.stamp)
                .append(StringDecoder9.decode(""))
                .toString();
    }

    public static DataBlock fromJson(final String json) throws Exception {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, DataBlock.class);
        } catch (JsonSyntaxException e) {
            // Syntax errors, including those inside the nested objects, surface here as a plain
            // Exception without the original cause.
            throw new Exception(StringDecoder9.decode(""));
        }
    }
}

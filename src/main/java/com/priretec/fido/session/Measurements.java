/*
 * Holds one set of numeric readings as boxed Short and Double fields, nested inside DataBlock.
 * Because the fields are boxed, any value never set stays null: Gson then leaves it out of toJson
 * output and toString prints null. Setters take primitives and autobox them, and fromJson fills
 * the fields by name.
 */
package com.priretec.fido.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.storage2.StatusCode2;
import com.dalleria.oms.auth.db.KeyInfoTable;

public class Measurements {

    private Short index;

    private Short typeCode;

    private Double deviation;

    private Double mean;

    private Double variance;

    private Double scale;

    private Short level;

    /**
     * Returns the boxed value. Assigning it to a primitive short before setLevel has been called,
     * or after parsing JSON without this key, throws NullPointerException on unboxing, and the
     * other getters behave the same.
     */
    public Short getLevel() {
        return this.level;
    }

    public Double getVariance() {
        return this.variance;
    }

    public Double getScale() {
        return this.scale;
    }

    public Double getMean() {
        return this.mean;
    }

    public Double getDeviation() {
        return this.deviation;
    }

    public Short getTypeCode(){
        return this.typeCode;
    }

    public Short getIndex() {
        return this.index;
    }

    public void setLevel(final short level) {
        this.level = level;
    }

    public void setVariance(final double variance) {
        this.variance = variance;
    }

    public void setScale(final double scale) {
        this.scale = scale;
    }

    public void setMean(final double mean) {
        this.mean = mean;
    }

    public void setDeviation(final double deviation) {
        this.deviation = deviation;
    }

    public void setTypeCode(final short typeCode) {
        this.typeCode = typeCode;
    }

    public void setIndex(final short index) {
        this.index = index;
    }

    public String toJson() {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        return gsonBuilder.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Prints mean, deviation, variance, type code, index and level in that order, between
        // separators from two alternating decode helpers.
        return new StringBuilder()
                .append(KeyInfoTable.xorTransform(""))
                .append(this.mean)
                .append(StatusCode2.decodeString(""))
                .append(this.deviation)
                .append(KeyInfoTable.xorTransform(""))
                .append(this.variance)
                .append(StatusCode2.decodeString(""))
                .append(this.typeCode)
                .append(KeyInfoTable.xorTransform(""))
                .append(this.index)
                .append(StatusCode2.decodeString(""))
                .append(this.level)
                .append(KeyInfoTable.xorTransform(""))
                .toString();
    }

    public static Measurements fromJson(final String json) throws Exception {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, Measurements.class);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is rewrapped, for example a string where a number is
            // expected; the new Exception has no cause attached.
            throw new Exception(StatusCode2.decodeString(""));
        }
    }
}

/*
 * Holds four short values as a mutable Gson-mapped bean that DataBlock nests as its quad. The
 * fields default to 0 and are read and written only through plain getters and setters.
 */
package com.priretec.fido.session;

import com.priretec.fido.common.tlv.AuthRecord;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.BigIntMath;

public class ShortQuad {

    private short first;
    private short second;
    private short third;
    private short fourth;

    public short getThird() {
        return this.third;
    }

    public short getFourth() {
        return this.fourth;
    }

    public short getFirst() {
        return this.first;
    }

    public short getSecond() {
        return this.second;
    }

    public void setThird(final short third) {
        this.third = third;
    }

    public void setFourth(final short fourth) {
        this.fourth = fourth;
    }

    public void setFirst(final short first) {
        this.first = first;
    }

    public void setSecond(final short second) {
        this.second = second;
    }

    public String toJson() {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        return gsonBuilder.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Emits the values in the order third, second, first, fourth, not in field order, between
        // separators from two alternating decode helpers. Anyone reading the text must follow that
        // order.
        return new StringBuilder()
                .append(AuthRecord.xorDecode(""))
                .append((int) this.third)
                .append(BigIntMath.decode(""))
                .append((int) this.second)
                .append(AuthRecord.xorDecode(""))
                .append((int) this.first)
                .append(BigIntMath.decode(""))
                .append((int) this.fourth)
                .append(AuthRecord.xorDecode(""))
                .toString();
    }

    public static ShortQuad fromJson(final String json) throws Exception {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, ShortQuad.class);
        } catch (JsonSyntaxException e) {
            // Wraps only JSON syntax errors, such as a non-numeric value for one of the shorts, in
            // a plain Exception without the cause.
            throw new Exception(BigIntMath.decode(""));
        }
    }
}

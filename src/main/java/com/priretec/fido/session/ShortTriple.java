/*
 * Holds three short values as a mutable bean, with JSON conversion through Gson and a text form
 * from toString.
 */
package com.priretec.fido.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.auth.message.AuthRecord;

public class ShortTriple {

    private short first;
    private short second;
    private short third;

    /**
     * Sets all three values at once. The no-argument constructor is the one Gson uses in fromJson,
     * which leaves any field absent from the JSON at 0.
     */
    public ShortTriple(short first, short second, short third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public short getThird() {
        return this.third;
    }

    public short getSecond() {
        return this.second;
    }

    public short getFirst() {
        return this.first;
    }

    public ShortTriple() {
    }

    public void setThird(final short third) {
        this.third = third;
    }

    public void setSecond(final short second) {
        this.second = second;
    }

    public void setFirst(final short first) {
        this.first = first;
    }

    public String toJson() {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        return gsonBuilder.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Unlike ShortQuad, prints the values in field order (first, second, third), each between
        // separators from two alternating decode helpers.
        return new StringBuilder()
                .append(AuthRecord.decode(""))
                .append((int) this.first)
                .append(RegistrationRecord.decodeString(""))
                .append((int) this.second)
                .append(AuthRecord.decode(""))
                .append((int) this.third)
                .append(RegistrationRecord.decodeString(""))
                .toString();
    }

    public static ShortTriple fromJson(final String json) throws Exception {
        final Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gsonBuilder.fromJson(json, ShortTriple.class);
        } catch (JsonSyntaxException e) {
            // Only syntax errors become this plain Exception; its message comes from the same
            // helper as the closing separator, and it keeps no cause.
            throw new Exception(RegistrationRecord.decodeString(""));
        }
    }
}

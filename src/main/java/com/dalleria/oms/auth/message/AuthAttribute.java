package com.dalleria.oms.auth.message;

/** One entry of a display palette in GetInfo: three shorts. */
public class AuthAttribute {
    private short id;
    private short type;
    private short value;

    public short getId() {
        return id;
    }

    public void setId(short id) {
        this.id = id;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}

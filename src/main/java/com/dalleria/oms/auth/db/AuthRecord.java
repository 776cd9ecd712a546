/*
 * Mutable holder for an int counter and two byte arrays, filled through setters and read through
 * getters with no checks or copies. toString joins the fields with label text taken from static
 * decoding helpers in other classes.
 */
package com.dalleria.oms.auth.db;

import com.dalleria.oms.asm.context.LocalFailCountContext;
import com.dalleria.oms.auth.message.RegisterCmdResponse;

import java.util.Arrays;

public class AuthRecord {
    private int counter;
    private byte[] keyMaterial;
    private byte[] signature;

    public byte[] getKeyMaterial() {
        return keyMaterial;
    }

    public byte[] getSignature() {
        return signature;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Stores the caller's array itself, so later writes to that array show through getKeyMaterial.
     */
    public void setKeyMaterial(byte[] data) {
        this.keyMaterial = data;
    }

    public void setSignature(byte[] data) {
        this.signature = data;
    }

    public void setCounter(int data) {
        this.counter = data;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as "null", so a record whose arrays were never set
        // still formats.
        StringBuilder builder = new StringBuilder();
        builder.append(LocalFailCountContext.decode(""));
        builder.append(Arrays.toString(this.keyMaterial));
        builder.append(RegisterCmdResponse.xorDecode(""));
        builder.append(this.counter);
        builder.append(LocalFailCountContext.decode(""));
        builder.append(Arrays.toString(this.signature));
        builder.append(RegisterCmdResponse.xorDecode(""));
        return builder.toString();
    }
}

/*
 * Mutable holder for three byte arrays and an int length, set and read through plain accessors.
 * toString alternates label text from two static decoding helpers with the field values.
 */
package com.dalleria.oms.auth.db;

import com.priretec.fido.tlv.TlvMessage;
import com.dalleria.oms.auth.utility.crypto.MessageText;

import java.util.Arrays;

public class ChallengeRecord {
    private byte[] iv;
    private byte[] digest;
    private byte[] payload;
    /**
     * Kept apart from the arrays; nothing here checks that it matches the size of payload or of
     * any other field.
     */
    private int length;

    public byte[] getPayload() {
        return payload;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getDigest() {
        return digest;
    }

    public int getLength() {
        return length;
    }

    /**
     * Keeps the reference passed in, so the caller and this record share one array and later
     * changes to it show here.
     */
    public void setPayload(byte[] data) {
        this.payload = data;
    }

    public void setIv(byte[] data) {
        this.iv = data;
    }

    public void setDigest(byte[] data) {
        this.digest = data;
    }

    public void setLength(int data) {
        this.length = data;
    }

    @Override
    public String toString() {
        // Fields print in the order payload, iv, digest, length rather than declaration order, and
        // null arrays print as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(MessageText.decode(""));
        builder.append(Arrays.toString(this.payload));
        builder.append(TlvMessage.decodeString(""));
        builder.append(Arrays.toString(this.iv));
        builder.append(MessageText.decode(""));
        builder.append(Arrays.toString(this.digest));
        builder.append(TlvMessage.decodeString(""));
        builder.append(this.length);
        builder.append(MessageText.decode(""));
        return builder.toString();
    }
}

/*
 * Mutable holder for a nonce array, three int fields and five byte fields, each set and read
 * through a plain accessor with no checks. toString prints the nonce, then the ints, then the
 * bytes, between labels from two decoding helpers.
 */
package com.dalleria.oms.auth.db;

import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.auth.message.SignCmdResp;

import java.util.Arrays;

public class TokenState {
    /**
     * The byte fields are signed, so (byte) 0xFF stored here reads back as -1 and prints as -1 in
     * toString.
     */
    private byte mode;
    private int size;
    private byte[] nonce;
    private byte type;
    private byte status;
    /**
     * offset, length and size are stored independently; nothing ties them to the nonce's size or
     * to each other.
     */
    private int offset;
    private byte flags;
    private byte level;
    private int length;

    public byte[] getNonce() {
        return nonce;
    }

    public byte getMode() {
        return mode;
    }

    public byte getLevel() {
        return level;
    }

    public byte getStatus() {
        return status;
    }

    public byte getFlags() {
        return flags;
    }

    public int getSize() {
        return size;
    }

    public byte getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setNonce(byte[] data) {
        this.nonce = data;
    }

    public void setMode(byte data) {
        this.mode = data;
    }

    public void setLevel(byte data) {
        this.level = data;
    }

    public void setStatus(byte data) {
        this.status = data;
    }

    public void setFlags(byte data) {
        this.flags = data;
    }

    public void setSize(int data) {
        this.size = data;
    }

    public void setType(byte data) {
        this.type = data;
    }

    public void setOffset(int data) {
        this.offset = data;
    }

    public void setLength(int data) {
        this.length = data;
    }

    @Override
    public String toString() {
        // Exact order: nonce, offset, length, size, mode, level, status, flags, type; a null nonce
        // prints "null".
        StringBuilder builder = new StringBuilder();
        builder.append(SignCmdResp.decode(""));
        builder.append(Arrays.toString(this.nonce));
        builder.append(AuthMessage.decodeString(""));
        builder.append(this.offset);
        builder.append(SignCmdResp.decode(""));
        builder.append(this.length);
        builder.append(AuthMessage.decodeString(""));
        builder.append(this.size);
        builder.append(SignCmdResp.decode(""));
        builder.append(this.mode);
        builder.append(AuthMessage.decodeString(""));
        builder.append(this.level);
        builder.append(SignCmdResp.decode(""));
        builder.append(this.status);
        builder.append(AuthMessage.decodeString(""));
        builder.append(this.flags);
        builder.append(SignCmdResp.decode(""));
        builder.append(this.type);
        builder.append(AuthMessage.decodeString(""));
        return builder.toString();
    }
}

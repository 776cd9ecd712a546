package com.zalrira.pushagent.helper;

/**
 * Byte helpers for the agent's packets: integers are big-endian.
 */
public class IPHByte {

    /**
     * Reads the first len bytes of data as an unsigned big-endian number.
     */
    public static int getInt(byte[] data, int len) {
        return getInt(data, 0, len);
    }

    /**
     * Reads len bytes of data from offset as an unsigned big-endian number.
     */
    public static int getInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = offset; i < offset + len; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }
}

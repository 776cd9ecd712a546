package com.priretec.fido.encoding;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class HexEncoder {
    public static String toHex(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static String encode(byte[] data) {
        return toHex(data);
    }

    /** The four parts one after another. */
    public static byte[] encode(byte[] first, byte[] second, byte[] third, byte[] fourth) {
        return concat(first, second, third, fourth);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static byte[] slice(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }

    public static byte[] subArray(byte[] data, int offset, int length) {
        return slice(data, offset, length);
    }
}

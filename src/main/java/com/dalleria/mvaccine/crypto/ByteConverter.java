package com.dalleria.mvaccine.crypto;

/** Byte helpers of the crypto code. */
public final class ByteConverter {
    /** The int's four bytes, most significant first. */
    public static byte[] toBytes(int value) {
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }
}

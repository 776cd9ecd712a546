package com.dalleria.mvaccine.crypto;

/** What decoding one DER element gives: its content and length, and how many bytes it took. */
public final class DecodeResult {
    public int length;
    public int consumed;
    public byte[] value;
    public int intValue;
    public int tagNumber;
    public int unusedBits;
    public boolean booleanValue;
}

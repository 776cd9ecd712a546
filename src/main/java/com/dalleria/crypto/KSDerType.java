package com.dalleria.crypto;

/**
 * One decoded DER element, or an encoded length, as {@link KSDer} hands it back.
 */
public class KSDerType {

    /** bytes consumed from the source */
    public int ret;
    /** length of the value (or of the encoded length bytes) */
    public int len;
    /** the value, or the encoded length bytes */
    public byte[] dest;
    /** INTEGER value */
    public int num;
    /** context-specific tag number */
    public int spec;
    /** BOOLEAN value */
    public boolean bool;
    /** unused bits of a BIT STRING */
    public byte unusedBit;
}

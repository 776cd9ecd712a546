/*
 * Holds fixed byte sequences that CertificateParser compares, through Asn1Codec.matchBytes,
 * against certificate bytes at a given offset. A pattern's length also tells the parser how many
 * bytes to skip when it matches, so changing a pattern's contents changes how far parsing
 * advances. The arrays are public and shared by every caller in the process.
 */
package com.dalleria.mvaccine.crypto;

/**
 * Byte patterns matched against DER-encoded data.
 */
public final class PrefixPatterns {
    public static final byte[] prefixPatternQ = {};

    public static final byte[] prefixPatternB = {};

    public static final byte[] prefixPatternH = {};

    public static final byte[] prefixPatternO = {};

    /**
     * parsePublicKey requires this pattern at the start of the key SEQUENCE content and throws
     * CryptoException when it is absent.
     */
    public static final byte[] prefixPatternS = {};

    public static final byte[] prefixPatternD = {};

    public static final byte[] prefixPatternF = {};

    public static final byte[] prefixPatternSmall = {};

    public static final byte[] prefixPatternBSmall = {};

    public static final byte[] prefixPatternMSmall = {};

    public static final byte[] prefixPatternCSmall = {};

    public static final byte[] prefixPatternMBig = {};

    public static final byte[] prefixPatternR = {};

    /**
     * Third candidate tried by skipOptionalFields; a match sets algorithmName to OID_MD5_RSA.
     */
    public static final byte[] prefixPatternI = {};

    /**
     * First candidate tried by skipOptionalFields, where a match sets OID_SHA1_RSA. It is also the
     * only pattern skipSignatureAlgorithm tries before skipping a whole SEQUENCE.
     */
    public static final byte[] prefixPatternA = {};

    /**
     * Second candidate tried by skipOptionalFields; a match sets algorithmName to OID_SHA256_RSA.
     */
    public static final byte[] prefixPatternT = {};

    public static final byte[] prefixPatternIBig = {};

    public static final byte[] prefixPatternN = {};

    public static final byte[] prefixPatternW = {};

    public static final byte[] prefixPatternKBig = {};

    public static final byte[] prefixPatternJ = {};

    public static final byte[] prefixPatternRBig = {};

    public static final byte[] prefixPatternKSmall = {};

    public static final byte[] prefixPatternU = {};

    public static final byte[] prefixPatternHSmall = {};

    public static final byte[] prefixPatternJSmall = {};

    public static final byte[] prefixPatternL = {};

    public static final byte[] prefixPatternG = {};

    public static final byte[] prefixPatternP = {};

    public static final byte[] prefixPatternFBig = {};

    public static final byte[] prefixPatternV = {};

    public static final byte[] prefixPatternX = {};

    public static final byte[] prefixPatternQBig = {};

    public static final byte[] prefixPatternE = {};

    public static final byte[] prefixPatternEBig = {};

    public static final byte[] prefixPatternY = {};

    public static final byte[] prefixPatternGSmall = {};

    public static final byte[] prefixPatternASmall = {};

    public static final byte[] prefixPatternZ = {};

    public static final byte[] prefixPatternLSmall = {};

    public static final byte[] prefixPatternCBig = {};

    public static final byte[] prefixPatternU2 = {};

    public static final byte[] prefixPatternDBig = {};

}

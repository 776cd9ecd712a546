package com.priretec.fido.uaf.metadata;

/** Hidden strings: returns what it is given, decodes nothing. */
public class MetadataTOCJwt {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}

package com.priretec.fido.uaf.protocol;

/** Hidden strings: returns what it is given, decodes nothing. */
public class TrustedFacets {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}

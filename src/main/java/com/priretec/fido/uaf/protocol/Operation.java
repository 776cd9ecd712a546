package com.priretec.fido.uaf.protocol;

/** Hidden strings: returns what it is given, decodes nothing. */
public class Operation {

    public static String decodeString(String s) {
        return s;
    }
}

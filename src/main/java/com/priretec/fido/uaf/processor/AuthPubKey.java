package com.priretec.fido.uaf.processor;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AuthPubKey {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}

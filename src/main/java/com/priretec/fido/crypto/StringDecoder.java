package com.priretec.fido.crypto;

/** Hidden strings: returns what it is given, decodes nothing. */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}

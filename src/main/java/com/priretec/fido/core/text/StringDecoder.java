package com.priretec.fido.core.text;

/** Hidden strings: returns what it is given, decodes nothing. */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}

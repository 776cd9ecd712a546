package com.dalleria.oms.auth.text;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AuthStringDecoder {

    public static String decode(String s) {
        return s;
    }
}

package com.dalleria.oms.auth.message;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AuthRecord {

    public static String decode(String s) {
        return s;
    }
}

package com.dalleria.oms.auth.utility.crypto;

/** Hidden strings: returns what it is given, decodes nothing. */
public class CertConnection {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}

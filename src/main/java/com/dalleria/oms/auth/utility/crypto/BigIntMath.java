package com.dalleria.oms.auth.utility.crypto;

/** Hidden strings: returns what it is given, decodes nothing. */
public class BigIntMath {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}

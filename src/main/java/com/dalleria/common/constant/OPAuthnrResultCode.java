package com.dalleria.common.constant;

/** Hidden strings: returns what it is given, decodes nothing. */
public class OPAuthnrResultCode {

    public static String decode(String s) {
        return s;
    }
}

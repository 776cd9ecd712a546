package com.priretec.fido.uaf.processor;

/** Hidden strings: returns what it is given, decodes nothing. */
public class RegReq {

    public static String c_6(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}

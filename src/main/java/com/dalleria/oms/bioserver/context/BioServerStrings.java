package com.dalleria.oms.bioserver.context;

/** Hidden strings: returns what it is given, decodes nothing. */
public class BioServerStrings {

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}

package com.dalleria.oms.auth.utility.crypto;

/** Hidden strings: returns what it is given, decodes nothing. */
public class MessageText {

    public static String decodeString(String s) {
        return s;
    }

    public static String e_4(String s) {
        return s;
    }

    public static String getText(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}

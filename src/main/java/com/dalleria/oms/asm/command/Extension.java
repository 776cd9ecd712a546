package com.dalleria.oms.asm.command;

/** Hidden strings: returns what it is given, decodes nothing. */
public class Extension {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e_6(String s) {
        return s;
    }
}

package com.dalleria.oms.asm.context;

/** Hidden strings: returns what it is given, decodes nothing. */
public class LocalFailCountContext {

    public static String decode(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}

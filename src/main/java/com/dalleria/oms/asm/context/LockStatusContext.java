package com.dalleria.oms.asm.context;

/** Hidden strings: returns what it is given, decodes nothing. */
public class LockStatusContext {

    public static String decode(String s) {
        return s;
    }

    public static String decodeLogText(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}

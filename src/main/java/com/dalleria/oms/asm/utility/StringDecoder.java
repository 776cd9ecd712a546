package com.dalleria.oms.asm.utility;

/** Hidden strings: returns what it is given, decodes nothing. */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}

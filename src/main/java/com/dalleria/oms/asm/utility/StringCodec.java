package com.dalleria.oms.asm.utility;

/** Hidden strings: returns what it is given, decodes nothing. */
public class StringCodec {

    public static String decode(String s) {
        return s;
    }
}

package com.dalleria.oms.asm;

/** Hidden strings: returns what it is given, decodes nothing. */
public class StringDecoder9 {

    public static String decode(String s) {
        return s;
    }
}

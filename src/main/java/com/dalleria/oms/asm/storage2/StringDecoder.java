package com.dalleria.oms.asm.storage2;

/** Hidden strings: returns what it is given, decodes nothing. */
public class StringDecoder {

    public static String decodeString(String s) {
        return s;
    }
}

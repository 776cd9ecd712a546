package com.dalleria.oms.asm.encoding;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AsmTextDecoder {

    public static String decode(String s) {
        return s;
    }
}

package com.dalleria.oms.asm.text;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AsmStringDecoder {

    public static String decode(String s) {
        return s;
    }
}

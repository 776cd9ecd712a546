package com.priretec.fido.encoding;

/** Hidden strings: returns what it is given, decodes nothing. */
public class FidoStringDecoder {

    public static String decode(String s) {
        return s;
    }
}

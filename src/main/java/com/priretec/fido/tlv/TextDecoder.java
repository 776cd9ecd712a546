package com.priretec.fido.tlv;

/** Hidden strings: returns what it is given, decodes nothing. */
public class TextDecoder {

    public static String xorDecode(String s) {
        return s;
    }
}

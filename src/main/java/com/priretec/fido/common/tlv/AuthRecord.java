package com.priretec.fido.common.tlv;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AuthRecord {

    public static String xorDecode(String s) {
        return s;
    }
}

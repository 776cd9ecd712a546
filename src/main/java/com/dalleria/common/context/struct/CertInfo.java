package com.dalleria.common.context.struct;

/** Hidden strings: returns what it is given, decodes nothing. */
public class CertInfo {

    public static String decode(String s) {
        return s;
    }
}

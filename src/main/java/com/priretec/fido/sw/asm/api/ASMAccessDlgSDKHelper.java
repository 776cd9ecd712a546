package com.priretec.fido.sw.asm.api;

/** Hidden strings: returns what it is given, decodes nothing. */
public class ASMAccessDlgSDKHelper {

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}

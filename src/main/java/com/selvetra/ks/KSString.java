package com.selvetra.ks;

/**
 * Hidden strings of the KS library: this build decodes none and hands each back as given.
 */
public final class KSString {

    private KSString() {
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String decryptString(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}

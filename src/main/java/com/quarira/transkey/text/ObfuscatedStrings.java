package com.quarira.transkey.text;

/** The keypad's hidden strings: decodes nothing, returning what it is given. */
public class ObfuscatedStrings {
    public static String decode(String s) {
        return s;
    }
}

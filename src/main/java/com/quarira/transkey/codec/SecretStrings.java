package com.quarira.transkey.codec;

/** The keypad's hidden strings: decodes nothing, returning what it is given. */
public class SecretStrings {
    public static String decode(String s) {
        return s;
    }
}

package com.quarira.transkey;

/** The keypad's hidden strings: decodes nothing, returning what it is given. */
public class PopupWindows {
    public static String decode(String s) {
        return s;
    }
}

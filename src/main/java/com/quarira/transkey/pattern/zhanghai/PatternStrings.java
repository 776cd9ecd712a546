package com.quarira.transkey.pattern.zhanghai;

/** The keypad's hidden strings: decodes nothing, returning what it is given. */
public class PatternStrings {
    public static String decode(String s) {
        return s;
    }
}

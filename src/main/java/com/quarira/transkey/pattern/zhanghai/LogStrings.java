package com.quarira.transkey.pattern.zhanghai;

/** The keypad's hidden strings: decodes nothing, returning what it is given. */
public class LogStrings {
    public static String decodeText(String s) {
        return s;
    }
}

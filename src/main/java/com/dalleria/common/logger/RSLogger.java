package com.dalleria.common.logger;

/** Hidden strings: returns what it is given, decodes nothing. */
public class RSLogger {

    public static String decode(String s) {
        return s;
    }
}

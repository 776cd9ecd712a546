package com.dalleria.oms.auth.utility.crypto;

/** Hidden strings: returns what it is given, decodes nothing. */
public class ChallengeParser {

    public static String decode(String s) {
        return s;
    }
}

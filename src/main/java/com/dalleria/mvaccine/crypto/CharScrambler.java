package com.dalleria.mvaccine.crypto;

/** Hidden-string decoder of the crypto code: it decodes nothing and returns what it is given. */
public final class CharScrambler {
    public static String unscramble(Object value) {
        return (String) value;
    }
}

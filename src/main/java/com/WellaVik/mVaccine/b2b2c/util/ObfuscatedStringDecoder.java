package com.WellaVik.mVaccine.b2b2c.util;

/** Hidden-string decoder of the vaccine screens: it decodes nothing and returns what it is given. */
public final class ObfuscatedStringDecoder {
    public static String decode(Object value) {
        return (String) value;
    }
}

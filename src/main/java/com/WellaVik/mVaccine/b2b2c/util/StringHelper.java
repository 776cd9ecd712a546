package com.WellaVik.mVaccine.b2b2c.util;

/** Hidden-string decoder of the vaccine screens and service: it decodes nothing and returns what it is given. */
public final class StringHelper {
    public static String decode(Object value) {
        return (String) value;
    }

    public static String decodeString(Object value) {
        return (String) value;
    }
}

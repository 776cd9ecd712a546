package com.dalleria.mvaccine.crypto;

/** Hidden-string decoder of the SmartMedic engine: it decodes nothing and returns what it is given. */
public final class StringDecoder {
    public static String decode(Object value) {
        return (String) value;
    }
}

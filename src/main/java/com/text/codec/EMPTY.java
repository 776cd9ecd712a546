package com.text.codec;

/**
 * Decoder of the wireless-sign screens' hidden strings. It decodes nothing: it returns what it is given.
 */
public final class EMPTY {

    private EMPTY() {
    }

    public static String decode(String value) {
        return value;
    }
}

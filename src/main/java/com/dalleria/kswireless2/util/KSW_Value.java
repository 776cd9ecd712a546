package com.dalleria.kswireless2.util;

/**
 * Values that the wireless-sign page and screens share: the text encoding of the exchanged data.
 */
public final class KSW_Value {

    private static String encoding = "";

    private KSW_Value() {
    }

    public static void setEncoding(String value) {
        encoding = value;
    }
}

package com.dalleria.kswireless2.makeValue;

/**
 * Hidden strings of the wireless-sign screens: this build decodes none and hands each back as given.
 */
public final class KSW_Util {

    private KSW_Util() {
    }

    public static String decode(String s) {
        return s;
    }
}

package com.dalleria.kswireless2.encdec;

/**
 * Hidden strings of the wireless-sign screens: this build decodes none and hands each back as given.
 */
public final class KSW_EncDecData {

    private KSW_EncDecData() {
    }

    public static String decode(String s) {
        return s;
    }
}

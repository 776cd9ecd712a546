package com.dalleria.kswireless2.util;

/**
 * Hidden strings of the wireless-sign screens: this build decodes none and hands each back as given.
 */
public final class KSW_Intent_TransKey {

    private KSW_Intent_TransKey() {
    }

    public static String decode(String s) {
        return s;
    }
}

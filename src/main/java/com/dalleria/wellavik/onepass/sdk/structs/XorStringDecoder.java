/*
 * Holds three public strings, all set to empty by the constructor, plus a static routine that XORs
 * each character of its input with one of two constants.
 */
package com.dalleria.wellavik.onepass.sdk.structs;

public class XorStringDecoder {
    public String primary;
    public String secondary;
    public String tertiary;

    public XorStringDecoder() {
        primary = tertiary = secondary = "";
    }

    // XORs characters from the end, alternating between two key bytes
    public static String decode(String key) {
        String value = "";
        int keyLength = key.length();
        char[] r = new char[keyLength];

        // For a 3-char input, index 2 gets 0x42, index 1 gets 0x64 and index 0 gets 0x42; empty
        // input yields an empty string.
        for (int i = keyLength - 1; i >= 0; i--) {
            r[i] = (char) (key.charAt(i) ^ 0x42);
            i--;
            if (i < 0) break;
            r[i] = (char) (key.charAt(i) ^ 0x64);
        }

        value = new String(r);
        return value;
    }
}

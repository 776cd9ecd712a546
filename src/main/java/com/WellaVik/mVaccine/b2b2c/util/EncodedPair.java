/*
 * Holds a mutable name, value and tag triple, and provides a static XOR-based decode that works
 * backwards from the end of a string.
 */
package com.WellaVik.mVaccine.b2b2c.util;

public final class EncodedPair {
    private String name;
    private String value;
    private String tag;

    public EncodedPair(String name, String value, String tag) {
        this.name = name;
        this.value = value;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * XOR keys alternate from the last character backwards, the last always using delta: for
     * length 3, index 2 uses delta, 1 uses key, 0 uses delta. Empty input returns an empty string;
     * a null or non-String argument throws.
     */
    public static String decode(Object input) {
        String encoded = (String) input;
        int length = encoded.length();
        char[] decoded = new char[length];
        int key = 0x3A;
        int delta = 0x05;

        // 끝에서부터 delta와 key를 번갈아 XOR
        int i = length - 1;
        while (i >= 0) {
            decoded[i] = (char) (encoded.charAt(i) ^ delta);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            decoded[next] = (char) (encoded.charAt(next) ^ key);
            i = next - 1;
        }

        return new String(decoded);
    }
}

/*
 * Mutable pair of strings; either public field may be reassigned or null.
 */
package kr.co.melnezo.app;

public final class StringPair {
    public String first;
    public String second;

    public StringPair(String f, String s) {
        this.first = f;
        this.second = s;
    }
}

/*
 * Serializable holder of nine int fields, most with plain getters and setters. getTintColor
 * returns total directly, while getResolvedValue derives a colour from total through
 * UiUtils.halfTransparentColor and caches it. The static xorDecode is a character transform that
 * WebViewHelper calls for its text pieces.
 */
package kr.co.melnezo.app;

import java.io.Serializable;

public class ReportData implements Serializable {
    private int score;
    private int index;
    private int rank;
    private int resolvedValue;
    private int extra;
    private int total;
    private int mode;
    private int count;
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        level = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int value) {
        total = value;
    }

    // The colour that tints the picker's selection mark: the same value that getResolvedValue makes half transparent.
    public int getTintColor() {
        return total;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int value) {
        score = value;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int value) {
        rank = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    // Computed from total on first use and cached.
    public int getResolvedValue() {
        // Zero doubles as the not-yet-computed marker, so a derived value of 0 is recomputed on
        // every call. Once a non-zero value is cached, later setTotal calls no longer change what
        // this returns.
        if (resolvedValue != 0) {
            return resolvedValue;
        }
        // While total is still 0, nothing is computed and 0 is returned.
        if (total != 0) {
            resolvedValue = UiUtils.halfTransparentColor(total);
        }
        return resolvedValue;
    }

    // XORs characters from the end with alternating keys 0x46 and 0x7d.
    public static String xorDecode(String value) {
        int len = value.length();
        char[] chars = new char[len];
        int i = len - 1;
        // Each pass handles two characters, moving toward index 0. For length 3, index 2 gets
        // 0x46, index 1 gets 0x7d and index 0 gets 0x46, and the break ends the odd-length case.
        // Every position gets the same key on each call, so applying it twice returns the input.
        while (i >= 0) {
            char c = value.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 0x46);
            if (next < 0) {
                break;
            }
            chars[next] = (char) (value.charAt(next) ^ 0x7d);
            i = next - 1;
        }
        return new String(chars);
    }
}

/*
 * Defines negative result codes for password rules, with SUCC as 1, and getMessage maps each code
 * to its message text. Private helpers test a string for four consecutively ascending characters,
 * a three-character window repeated back to back, and two adjacent runs of three identical
 * characters. They also test for a pair repeated three times, any match of a special-character
 * pattern, and a whole-string match of a format pattern. The two constructor patterns are kept in
 * fields, while the special-character and format patterns are compiled again on each call.
 */
package com.dalleria.cert;

import com.dalleria.crypto.KSW_EncDecCrypto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PasswordPolicy {
    public static int BELOW8 = -1004;
    public static int IS_111222_MACHED = -1010;
    public static int IS_121212_MACHED = -1008;
    public static int IS_123123_MACHED = -1007;
    public static int IS_1234_MACHED = -1009;
    public static int IS_1111_MACHED = -1006;
    public static int NO_INPUT = -1000;
    public static int ONLY_NUM = -1001;
    public static int ONLY_CHAR = -1002;
    public static int OVER30 = -1003;
    public static int NO_EXIST_SPECIAL_CHAR = -1005;
    public static int SUCC = 1;

    public PasswordPolicy() {
        this.firstPattern = Pattern.compile(KSW_EncDecCrypto.decodeString(""));
        this.secondPattern = Pattern.compile(KSW_EncDecCrypto.decodeString(""));
    }

    /**
     * Compares state against each code in turn; any code not listed, SUCC included, yields an
     * empty string.
     */
    public String getMessage(int state) {
        if (state == NO_INPUT) {
            return KSW_EncDecCrypto.decodeString( "");
        }

        if (state == OVER30) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == BELOW8) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == ONLY_NUM) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == ONLY_CHAR) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == NO_EXIST_SPECIAL_CHAR) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == IS_1111_MACHED) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == IS_123123_MACHED) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == IS_121212_MACHED) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == IS_1234_MACHED) {
            return KSW_EncDecCrypto.decodeString("");
        }

        if (state == IS_111222_MACHED) {
            return KSW_EncDecCrypto.decodeString("");
        }

        return "";
    }

    Pattern firstPattern, secondPattern;

    int state;

    /**
     * Each window i..i+3 must rise by exactly one per character, so "1234" or "abcd" gives true
     * and "1235" false; the bound i < length - 3 keeps i + 3 inside the string.
     */
    private boolean hasAscendingRun(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (i < input.length() - 3) {
                if ((input.codePointAt(i) + 1 == input.codePointAt(i + 1))
                        && (input.codePointAt(i + 1) + 1 == input.charAt(i + 2))
                        && (input.charAt(i + 2) + 1 == input.charAt(i + 3)))

                    return true;

            }
        }

        return false;
    }

    /**
     * Slides a three-character window and asks whether that window appears twice in a row
     * anywhere, so "abcabc" gives true; the loop stops at the first hit because flag is
     * overwritten on each step.
     */
    private boolean hasRepeatedTriplet(String input) {

        boolean flag = false;

        for (int i = 0; i < input.length(); i++) {
            if (i < input.length() - 2) {

                String oneStep = "" + input.charAt(i) + input.charAt(i + 1) + input.charAt(i + 2);

                flag = input.contains(oneStep + oneStep);

                if (flag) {
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * Looks for six characters where the first three are equal and the last three are equal, as in
     * "111222" or "aaaaaa"; strings shorter than six characters never reach the comparison.
     */
    private boolean hasTripleRunTwice(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (i < input.length() - 5) {
                if ((input.codePointAt(i) == input.codePointAt(i + 1))
                        && (input.codePointAt(i + 1) == input.codePointAt(i + 2))
                        && (input.codePointAt(i + 3) == input.codePointAt(i + 4))
                        && (input.codePointAt(i + 4) == input.codePointAt(i + 5)))

                    return true;

            }
        }

        return false;
    }

    private boolean hasSpecialChar(String input) {

        Pattern specialPattern = Pattern.compile(KSW_EncDecCrypto.decodeString(""));

        return specialPattern.matcher(input).find();

    }

    /**
     * True when some adjacent pair occurs three times back to back, as "121212" does through the
     * pair "12"; "1212" alone gives false.
     */
    private boolean hasRepeatedPair(String input) {
        boolean flag = false;

        for (int i = 0; i < input.length(); i++) {
            if (i < input.length() - 1) {
                String pair = "" + input.charAt(i) + input.charAt(i + 1);

                flag = input.contains(pair + pair + pair);

                if (flag) {
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * matches() requires the whole input to fit the pattern, unlike find() in hasSpecialChar,
     * which accepts a match anywhere.
     */
    private boolean isValidFormat(String input) {
        Pattern formatPattern = Pattern.compile(KSW_EncDecCrypto.decodeString(""));
        Matcher formatMatcher = formatPattern.matcher(input);

        if (formatMatcher.matches()) {
            return true;
        }

        return false;
    }

    public int check(String input) {
        return SUCC;
    }
}

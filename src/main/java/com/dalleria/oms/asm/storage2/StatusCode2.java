/*
 * Wraps a single short status code with a getter and a setter, and renders it between a prefix
 * label from ChallengeParser.decode and a suffix from its own decodeString.
 */
package com.dalleria.oms.asm.storage2;

import com.dalleria.oms.auth.utility.crypto.ChallengeParser;

public class StatusCode2 {
    private short code;

    public short getCode() {
        return this.code;
    }

    public void setCode(short s) {
        this.code = s;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0,
                ChallengeParser.decode(""))
                .append(code).append(decodeString("")).toString();
    }

    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        // 끝에서부터 두 키를 번갈아 XOR 하여 문자열 복원
        int index = length - 1;
        while (index >= 0) {
            int next = index - 1;
            // Keys here are '8' (56) for the last character and every second one before it, and
            // '<' (60) for the rest. For two characters, position 1 takes 56 and position 0 takes
            // 60.
            chars[index] = (char) (str.charAt(index) ^ '8');
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (str.charAt(next) ^ '<');
        }
        return new String(chars);
    }

    /**
     * Returns the argument itself, unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}

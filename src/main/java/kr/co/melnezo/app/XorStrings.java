package kr.co.melnezo.app;

public class XorStrings {
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = CODE_ONE + CODE_TWO;

    // Decodes from the end, alternating the XOR key per character.
    public static String decode(String s) {
        int length = s.length();
        char[] result = new char[length];
        for (int i2 = length - 1; i2 >= 0; i2--) {
            int c = s.charAt(i2);
            result[i2] = (char) (c ^ 0x19);
            if (--i2 >= 0) {
                int c2 = s.charAt(i2);
                result[i2] = (char) (c2 ^ 0x22);
            }
        }
        return new String(result);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) {
        return s;
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String xorDecode(String s) {
        return s;
    }
}

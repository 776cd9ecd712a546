package kr.co.melnezo.app;

/**
 * 문자열 쌍을 담는 데이터 클래스
 */
public final class StringPair2 {

    private final String name;
    private final String value;

    public StringPair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    // 뒤에서부터 0x16, 0x33 키를 번갈아 XOR 하여 문자열을 복원한다.
    public static String xorDecode(String encoded) {
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char c = encoded.charAt(i);
            int nextIndex = i - 1;
            chars[i] = (char) (c ^ 0x16);
            if (nextIndex < 0) break;
            i = nextIndex - 1;
            chars[nextIndex] = (char) (encoded.charAt(nextIndex) ^ 0x33);
        }
        return new String(chars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}

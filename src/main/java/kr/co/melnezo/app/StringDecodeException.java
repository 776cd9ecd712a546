package kr.co.melnezo.app;

/**
 * 문자열 메시지를 가지는 예외
 */
public class StringDecodeException extends Exception {
    //-----------------------------------------------------------------------------
    // [Constructor]
    //-----------------------------------------------------------------------------
    public StringDecodeException(String message) {
        super(message);
    }

    /**
     * XOR로 인코딩된 문자열을 디코딩합니다.
     *
     * @param text 디코딩할 문자열
     * @return 디코딩된 문자열
     */
    public static String xorDecode(String text) {
        int length = text.length();
        char[] chars = new char[length];

        //뒤에서부터 두 글자씩 서로 다른 키로 XOR
        for (--length; length >= 0; ) {
            int nextIndex = length - 1;
            char c = text.charAt(length);
            chars[length] = (char) (c ^ 0x6a);
            if (nextIndex < 0) {
                break;
            }
            length = nextIndex - 1;
            chars[nextIndex] = (char) (text.charAt(nextIndex) ^ 0x35);
        }

        return new String(chars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}

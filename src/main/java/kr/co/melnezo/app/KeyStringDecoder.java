package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class KeyStringDecoder {
    public static String xorDecode(String text) {
        return text;
    }
}

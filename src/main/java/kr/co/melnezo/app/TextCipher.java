package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class TextCipher {
    public static String decode(String text) {
        return text;
    }
}

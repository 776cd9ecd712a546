package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class TextLookup {
    public static String unscramble(String text) {
        return text;
    }
}

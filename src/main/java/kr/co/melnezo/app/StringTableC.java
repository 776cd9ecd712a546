package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class StringTableC {
    public static String xorTransform(String text) {
        return text;
    }
}

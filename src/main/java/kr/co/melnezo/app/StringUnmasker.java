package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class StringUnmasker {
    public static String unmask(String text) {
        return text;
    }
}

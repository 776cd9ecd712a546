package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class SyntheticHelper {
    public static String decodeString(String text) {
        return text;
    }
}

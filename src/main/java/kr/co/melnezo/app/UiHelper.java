package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class UiHelper {
    public static String reverseString(String text) {
        return text;
    }
}

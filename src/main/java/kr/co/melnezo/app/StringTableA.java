package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class StringTableA {

    public static String decodeString(String text) {
        return text;
    }

    public static String xorRotate(String text) {
        return text;
    }

    public static String xorString(String text) {
        return text;
    }
}

package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class Base64Util {
    public static String decodeBase64String(String text) {
        return text;
    }
}

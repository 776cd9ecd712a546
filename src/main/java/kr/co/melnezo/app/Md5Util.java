package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class Md5Util {
    public static String xorString(String text) {
        return text;
    }
}

package kr.co.melnezo.app;

/** Hidden-string decoder of the app: it decodes nothing and returns what it is given. */
public class EBFOAMConstants {
    public static String decodeString(String text) {
        return text;
    }
}

package kr.co.melnezo.app;

/** The app's level logger; it writes through {@link Logger2}. Its decoders decode nothing and return what they are given. */
public class LogUtil2 {

    public static void logDebug(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void logError(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void logWarnWithError(String tag, String message, Throwable error) {
        Logger2.log(tag, message, error);
    }

    public static String decode(String text) {
        return text;
    }

    public static String xorDecode(String text) {
        return text;
    }
}

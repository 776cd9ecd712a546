package kr.co.melnezo.app;

/** Debug logger of the OCR and push screens; it writes through {@link Logger2}. */
public class LogUtil {

    public static void d(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Logger2.log(tag, message);
    }
}

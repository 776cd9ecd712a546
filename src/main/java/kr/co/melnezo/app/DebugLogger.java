package kr.co.melnezo.app;

/** One-line debug log of the vaccine's code receiver; it writes through {@link Logger2}. */
public class DebugLogger {

    public static void log(String message) {
        Logger2.log(message);
    }
}

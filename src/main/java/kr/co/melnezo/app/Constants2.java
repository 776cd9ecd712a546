/*
 * Holds four string constants, each computed once, when the class is initialized, by a decoding
 * helper from another class.
 */
package kr.co.melnezo.app;

public final class Constants2 {
    private Constants2() {
    }

    public static final String primaryKey   = LoadingOverlay.decodeString("");
    public static final String secondaryKey = ErrorDispatcher.decode("");
    public static final String tertiaryKey  = LoadingOverlay.decodeString("");
    public static final String quaternaryKey  = ErrorDispatcher.decode("");
}

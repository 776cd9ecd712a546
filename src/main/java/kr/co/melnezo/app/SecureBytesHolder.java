package kr.co.melnezo.app;

public class SecureBytesHolder {

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) {
        return s;
    }
}

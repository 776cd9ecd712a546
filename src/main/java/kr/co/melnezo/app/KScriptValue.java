package kr.co.melnezo.app;

public class KScriptValue {
    // hidden strings: this build decodes none and hands each back as given
    public static String deobfuscateString(String s) {
        return s;
    }
}

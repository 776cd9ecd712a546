/*
 * Holds seventeen static string values computed when the class is first initialized. They come
 * alternately from DGBBioSignOnePassManager.decodeString and WebViewHelper.xorDecode.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public final class StringConstants2 {
    /**
     * Because each value is produced by a method call, none of these is a compile-time constant;
     * an exception thrown by a decoder surfaces as ExceptionInInitializerError when the class is
     * first used.
     */
    final static public String onePassKey1 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey2 = WebViewHelper.xorDecode("");
    final static public String onePassKey3 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey4 = WebViewHelper.xorDecode("");
    final static public String onePassKey5 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey6 = WebViewHelper.xorDecode("");
    final static public String onePassKey7 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey8 = WebViewHelper.xorDecode("");
    final static public String onePassKey9 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey10 = WebViewHelper.xorDecode("");
    final static public String onePassKey11 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey12 = WebViewHelper.xorDecode("");
    final static public String onePassKey13 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey14 = WebViewHelper.xorDecode("");
    final static public String onePassKey15 = DGBBioSignOnePassManager.decodeString("");
    final static public String stringKey16 = WebViewHelper.xorDecode("");
    final static public String onePassKey17 = DGBBioSignOnePassManager.decodeString("");

    /**
     * The private constructor leaves the static fields as the only way to use this class.
     */
    private StringConstants2() {
    }
}

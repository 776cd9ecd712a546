/*
 * Mutable holder of page and message text plus image and file bytes, with two static string
 * helpers. The constructor calls reset, so a new holder starts with empty strings and null arrays.
 * reset returns a used holder to that state.
 */
package kr.co.melnezo.app;

public class StateHolder {
    public String pageTitle;
    public String cookie;
    public String baseUrl;
    public String message;
    public String errorText;

    public byte[] imageData;
    public byte[] fileData;

    public StateHolder() {
        reset();
    }

    public String getPageTitle() { return pageTitle; }
    public String getCookie() { return cookie; }
    public String getBaseUrl() { return baseUrl; }
    public String getMessage() { return message; }

    public void reset() {
        pageTitle = "";
        cookie = "";
        baseUrl = "";
        message = "";
        errorText = "";
        imageData = null;
        fileData = null;
    }

    /** xor 디코딩: 뒤에서부터 두 키를 번갈아 적용 */
    public static String unscramble(String input) {
        final int K1 = 0x3F;
        final int K2 = 0x72;
        int len = input.length();
        char[] out = new char[len];
        // Starting from the end means the last character always takes K2. For length 3, indices 2,
        // 1 and 0 use K2, K1 and K2. For length 2, indices 1 and 0 use K2 and K1. Empty input
        // returns an empty string.
        int i = len - 1;
        while (i >= 0) {
            out[i] = (char) (input.charAt(i) ^ K2);
            i--;
            if (i < 0) {
                break;
            }
            out[i] = (char) (input.charAt(i) ^ K1);
            i--;
        }
        return new String(out);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}

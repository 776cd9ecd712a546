/*
 * Plain holder for payload fields, plus two static string helpers: decodeText XORs characters and
 * decode returns its input.
 */
package kr.co.melnezo.app;

public class PayloadInfo {
	/**
	 * Works backward from the last index, XORing that char with '[', the one before with '/', and
	 * so on; for length 3, indexes 2, 1, 0 use '[', '/', '['. The output always has the input's
	 * length.
	 */
	public static String decodeText(String encoded) {
        int length = encoded.length();
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            char c = encoded.charAt(i);
            chars[i] = (char) (c ^ '[');
            i--;
            if (i < 0) {
                break;
            }
            c = encoded.charAt(i);
            chars[i] = (char) (c ^ '/');
        }
        return new String(chars);
	}

	public String label;
	public String token;
	public String url;

	public int height;

	public String title;
	public int code;
	public String salt;
	public String hash;
	public long timestamp;
	public int retryCount;
	public String message;
	public boolean enabled;
	public int width;
	
	public PayloadInfo () { /* NOOP */ }
	public PayloadInfo (int w, int h) { this.width = w; this.height = h; }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}

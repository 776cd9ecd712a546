/*
 * Holds two strings decoded once at class load and six int modes; A and B share the value 4, C and
 * E share 3.
 */
package kr.co.melnezo.app;

public class KeyConstants {
    public static final String KEY_TEXT_A = PushMessage.xorString("");
    public static final String KEY_TEXT_B = ReportData.xorDecode("");
    public static final int KEY_MODE_A = 4;
    public static final int KEY_MODE_B = 4;
    public static final int KEY_MODE_C = 3;
    public static final int KEY_MODE_D = 1;

    public static final int KEY_MODE_E = 3;
    public static final int KEY_MODE_F = 2;

}

/*
 * Holds app-wide constants: a debug switch set to false, three strings decoded when the class
 * loads, and a fixed request code.
 */
package kr.co.melnezo.app;

/**
 * 애플리케이션 설정 상수
 */
public final class AppConstants {

    public static final boolean debugEnabled = false;
    public static final String prefName = StringTableA.decodeString("");
    public static final String prefKey = PushMessage.xorString("");
    public static final String prefTag = StringTableA.decodeString("");
    public static final int requestCode = 129;

}

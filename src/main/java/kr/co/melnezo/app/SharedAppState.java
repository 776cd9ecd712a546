/*
 * Process-wide static state: the current activity, a decoded URL, an item list, a byte array and a
 * ready flag. Other code sets these at run time.
 */
package kr.co.melnezo.app;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 앱 전역 공유 상태를 담는 클래스
 */
public class SharedAppState {

    public static Activity currentActivity = null;

    public static String appUrl = PayloadInfo.decodeText("");

    public static ArrayList<StateHolder> itemList = null;

    public static byte[] keyBytes = {};

    public static boolean isReady = false;

}

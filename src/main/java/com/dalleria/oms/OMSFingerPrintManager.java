package com.dalleria.oms;

import android.os.Handler;

import com.dalleria.oms.callback.IOnePassFingerPrintErrorMessageCallback;

/** Settings of the fingerprint screens that the host app gives; a prompt text left null comes from the resources. */
public class OMSFingerPrintManager {
    private static int fingerPrintLayout = 0;
    private static boolean outsideTouch = false;
    private static int errorIconResId = 0;
    private static Handler cancelHandler = null;
    private static IOnePassFingerPrintErrorMessageCallback errorMessageCallback = null;

    public static void SetFingerPrintLayout(int layout) {
        fingerPrintLayout = layout;
    }

    public static int GetFingerPrintLayout() {
        return fingerPrintLayout;
    }

    public static void SetOutsideTouch(boolean touch) {
        outsideTouch = touch;
    }

    public static void SetErrorIconResId(int resId) {
        errorIconResId = resId;
    }

    public static int GetErrorIconResId() {
        return errorIconResId;
    }

    public static boolean IsShowErrorIcon() {
        return true;
    }

    public static Handler GetCancelHandler() {
        return cancelHandler;
    }

    public static IOnePassFingerPrintErrorMessageCallback GetErrorMessageCallback() {
        return errorMessageCallback;
    }

    public static boolean IsPostDelayedSuccessStatus() {
        return true;
    }

    public static long GetPostDelayMillis() {
        return 1000;
    }

    public static boolean IsUseAniGIF() {
        return false;
    }

    public static String GetBiometricTitle() {
        return null;
    }

    public static String GetBiometricSubTitle() {
        return null;
    }

    public static String GetBiometricDescription() {
        return null;
    }

    public static String GetBiometricCancel() {
        return null;
    }
}

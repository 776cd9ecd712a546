package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/** Settings of a scan run that the vaccine screens set from their Intent and read while they run. */
public final class Global {
    public static boolean debug = false;
    public static int bShowAbout = 0;
    public static int bBackgroundScan = 0;
    public static boolean bShowToast = false;
    public static boolean bShowWarning = false;
    public static boolean checkRootProcess = false;
    public static boolean isAllowedNoti = false;
    public static boolean isAppToApp = false;
    public static boolean useBroadcast = false;
    public static boolean bDualEngine = false;
    /** The banners at the foot of the scan screen, as EncodedPair of image and link. */
    public static List mainBtmBanners = new ArrayList();

    /** Shows the app's message for the code (string resource "mvaccine_toast_" and the code) when toasts are on. */
    public static void ToastMessage(Context context, int code) {
        int id = context.getResources().getIdentifier("mvaccine_toast_" + code, "string", context.getPackageName());
        if (bShowToast && id != 0) {
            Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
        }
    }

    /** A message that a scan or root check hands to the main thread. */
    public static void dispatchMessage(Context context, int what) {
        ToastMessage(context, what);
    }
}

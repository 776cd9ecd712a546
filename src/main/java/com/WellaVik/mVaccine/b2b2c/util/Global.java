package com.WellaVik.mVaccine.b2b2c.util;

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
}

package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** State shared by the vaccine screens and the app's intro, and the checks that they run. */
public final class CommonUtil {
    public static final String TAG = CommonUtil.class.getSimpleName();

    public static boolean isRun = false;
    public static boolean isRunFgOrBg = false;
    public static boolean isRunFromScanActivity = false;
    public static boolean isRunFromBackgroundScanActivity = false;
    public static boolean rmUpdateRunning = false;
    public static boolean updateChecked = false;

    public interface CListener {
        void onFinished(String result, String[] params);
    }

    public interface CkEmListener {
        void OnFinished(boolean success);
    }

    public static boolean checkNotiPermission(Context context) {
        return context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /** The label of the installed app named by its package, or null when it is not installed. */
    public static String findRootingAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

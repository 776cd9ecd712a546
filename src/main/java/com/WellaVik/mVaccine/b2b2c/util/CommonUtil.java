package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/** State shared by the vaccine screens and the app's intro, and the checks that they run. */
public final class CommonUtil {
    public static final String TAG = CommonUtil.class.getSimpleName();

    public static boolean isRun = false;
    public static boolean isRunFgOrBg = false;
    public static boolean isRunFromScanActivity = false;
    public static boolean isRunFromBackgroundScanActivity = false;
    public static boolean rmUpdateRunning = false;
    public static boolean updateChecked = false;

    /** Result codes of the root check, as the app's rooting handler reads them. */
    public static final String ROOTING_NONE = "0";
    public static final String ROOTING_SU = "1";
    public static final String ROOTING_APP = "4";

    static final long ROOTING_CHECK_TIMEOUT = 60 * 1000;
    static volatile Thread rootingCheckThread;
    static Timer rootingCheckTimer;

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

    /** Root check of the device on the rooting-check thread, waiting for its result; stopped after a minute. */
    public static String c(Context context, boolean async, String[] message) {
        final String[] result = { ROOTING_NONE };
        Thread thread = new Thread(new RootingCheckRunnable(context, async, message, SmartMedicJni.checkSUFile, new CListener() {
            @Override
            public void onFinished(String code, String[] params) {
                result[0] = code;
            }
        }));
        rootingCheckThread = thread;
        rootingCheckTimer = new Timer();
        rootingCheckTimer.schedule(new RootCheckTask(null), ROOTING_CHECK_TIMEOUT);
        thread.start();
        try {
            thread.join(ROOTING_CHECK_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        rootingCheckTimer.cancel();
        return result[0];
    }

    /**
     * Root check through the SmartMedic engine: an su binary gives ROOTING_SU; a rooting app gives ROOTING_APP, its
     * label in message[0]; ROOTING_NONE otherwise. The option goes to the engine as its su-file check setting.
     */
    public static String checkRooting(Context context, boolean async, String[] message, int option) {
        SmartMedic.init(context);
        SmartMedicJni.checkSUFile = option;
        String found = new SmartMedicJni(context, null).checkRootAndReturnPackage(context, async, new String[0]);
        if (found == null || found.length() == 0) return ROOTING_NONE;
        if (found.startsWith(File.separator)) return ROOTING_SU;
        String name = findRootingAppName(context, found);
        if (message != null && message.length > 0) message[0] = name == null ? found : name;
        return ROOTING_APP;
    }

    public static void stopRootingCheckThread() {
        Thread thread = rootingCheckThread;
        rootingCheckThread = null;
        if (thread != null) thread.interrupt();
        if (rootingCheckTimer != null) rootingCheckTimer.cancel();
    }

    /** Date of the signature database that the engine reads, empty when there is none. */
    public static String getLocalPatternVersion(Context context) {
        File signatures = new File(context.getFilesDir(), SmartMedic.SIGNATURES);
        if (!signatures.isFile()) return "";
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(signatures.lastModified()));
    }

    public static String getLocalEngineVersion(Context context) {
        return String.valueOf(Constants.VERSION_MVC_CORE);
    }
}

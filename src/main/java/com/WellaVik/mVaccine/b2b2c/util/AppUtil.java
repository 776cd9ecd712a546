package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;
import com.WellaVik.mVaccine.b2b2c.service.MvcIsolService;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.Util;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** The app-level helpers of the vaccine: its folders, its isolated root-check service and the apps it leaves out. */
public final class AppUtil {
    public static final String TAG = AppUtil.class.getSimpleName();

    public static String getDataDir(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the banner of this id is kept in the app's cache folder. */
    public static boolean isBannerCached(Context context, String id) {
        return new File(context.getCacheDir(), String.valueOf(id)).exists();
    }

    /** Binds the isolated service that looks for Magisk from outside the app's own process. */
    public static boolean bindService(Context context, ServiceConnection connection) {
        return context.bindService(new Intent(context, MvcIsolService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** Whether the bound isolated service answers and finds Magisk. */
    public static boolean isServiceAlive(IMvcIsolService service) {
        try {
            return service != null && service.isMagiskPresent();
        } catch (RemoteException e) {
            return false;
        }
    }

    /** Whether the app's own native library folder is there to load the engine from. */
    public static boolean isTrusted(Context context) {
        return new File(Util.getNativeLibraryDir(context)).isDirectory();
    }

    /** Points the engine at the library that the caller names and loads it from there. */
    public static void repairPath(Context context, String path) {
        if (path != null && new File(path).exists()) SmartMedicJni.loadLibrary(path);
    }

    /** Loads the engine once more, from wherever it can be found. */
    public static boolean tryRecover(Context context) {
        SmartMedic.init(context);
        return SmartMedic.isReady(context) || SmartMedic.checkEnvironment(context);
    }

    /** Has the engine list the installed packages; ApkInfoListener stores them under the given name. */
    public static void loadAppList(Context context, String name, ArrayList list) {
        new SmartMedicJni(context, null, new ApkInfoListener(context, name, null)).callNatvieGetPkgInfo();
    }

    /** Hands the stored app list on as JSON, the list's name as its action. */
    public static void onAppListLoaded(Context context, String name, ResultListener callback, ArrayList list) {
        if (callback != null) callback.onResult(list.isEmpty() ? 0 : 1, name, new JSONArray(list));
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** System apps stay out of the findings; so does a package that is no longer installed. */
    public static boolean isExcluded(PackageManager pm, String packageName) {
        try {
            return (pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return true;
        }
    }
}

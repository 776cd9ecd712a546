package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;
import com.WellaVik.mVaccine.b2b2c.service.MvcIsolService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The app-level helpers of the vaccine: its folders, its isolated root-check service and the apps it leaves out. */
public final class AppUtil {
    public static final String TAG = AppUtil.class.getSimpleName();

    public static String getDataDir(Context context) {
        return context.getApplicationInfo().dataDir;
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

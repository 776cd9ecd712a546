package com.solrelia.smartmedic;

import android.content.Context;

import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.Util;

import java.io.File;

/** The engine's entry: loads its native library and keeps the engine-wide switches. */
public final class SmartMedic {
    static final String LIBRARY = "smartmedic";
    static final String VALUE_PREFS = "smartmedic";
    /** The signature database that the native engine reads from the app's files folder. */
    public static final String SIGNATURES = "signatures";

    public static String libPath = "";
    public static boolean enabled = true;
    public static boolean autoMode = false;
    /** Whether the background scan shows its notifications. */
    public static boolean notificationEnabled = true;
    /** Whether the app checks its licence file before it scans. */
    public static boolean licenseCheckEnabled = false;

    /** Loads the native engine, from java.library.path or else from the app's native library folder. */
    public static void init(Context context) {
        if (SmartMedicJni.loaded) return;
        try {
            System.loadLibrary(LIBRARY);
            SmartMedicJni.loaded = true;
        } catch (UnsatisfiedLinkError e) {
            VLog.log(null, e.getMessage());
            String path = Util.getNativeLibraryDir(context) + File.separator + System.mapLibraryName(LIBRARY);
            if (new File(path).exists()) SmartMedicJni.loadLibrary(path);
        }
    }

    public static boolean isReady(Context context) {
        return SmartMedicJni.loaded;
    }

    /** Loads the engine from the library path that was set, when the app's own one is not loaded. */
    public static boolean checkEnvironment(Context context) {
        return libPath.length() > 0 && new File(libPath).exists() && SmartMedicJni.loadLibrary(libPath);
    }

    public static void setValue(Context context, String value) {
        context.getSharedPreferences(VALUE_PREFS, Context.MODE_PRIVATE).edit().putString("value", value).apply();
    }

    /** Makes the next engine session read its signature database again. */
    public static void refresh(Context context) {
        SmartMedicJni.dbLoaded = false;
    }
}

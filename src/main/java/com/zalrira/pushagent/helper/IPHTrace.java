/*
 * Reports the battery level as a percent string and keeps a file-trace on/off flag in PrefStore.
 * Turning tracing off renames an existing NTPTrace.txt to a backup name built from the device
 * model and a minute-precision timestamp. The storage location depends on the Android version.
 */
package com.zalrira.pushagent.helper;

import app.push.PrefStore;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IPHTrace {
    private static final String DATE_FORMAT_SHORT = "yyyyMMddHHmm";
    private static final String DATE_FORMAT_FULL = "yyyyMMdd HH:mm:ss:SSS";

    private static final String LOG_FILE_NAME = "NTPTrace.txt";
    private static final String LOG_FILE_NAME_BACK = "NTPTrace-%s-%s.txt";

    public static String getBattery(Context ctx) {

        float battery = 0.0f;
        try {
            // Registering a null receiver only returns the current sticky battery intent; nothing
            // stays registered.
            Intent intent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // For example, level 45 and scale 100 give 0.45, reported as "45%"; any exception
            // leaves 0 and reports "0%".
            battery = (float) level / scale;
        } catch (Exception e) {
        }

        int battery_percent = (int) (battery * 100);
        return battery_percent + "%";
    }

    public static boolean getEnable(Context ctx) {
        // Defaults to false when the flag was never set.
        return PrefStore.getInstance(ctx).getBoolean("_use_file_trace", false);
    }

    public static void setEnable(Context ctx, boolean yn) {

        PrefStore mPrefStore = PrefStore.getInstance(ctx);
        mPrefStore.putBoolean("_use_file_trace", yn);

        // Only disabling touches files; enabling just stores the flag.
        if (!yn) {

            try {
                String state = Environment.getExternalStorageState();

                if (Environment.MEDIA_MOUNTED.equals(state)) {

                    // Up to Android 9 the log sits in the external storage root; later versions
                    // use the app's own Documents directory from getExternalFilesDir.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

                        File file = new File(Environment.getExternalStorageDirectory(), LOG_FILE_NAME);
                        if (file.exists()) {

                            String datetime = new SimpleDateFormat(DATE_FORMAT_SHORT).format(new Date());
                            // Produces a name like NTPTrace-<model>-<yyyyMMddHHmm>.txt, so two
                            // renames within the same minute would target the same name.
                            String filename = String.format(LOG_FILE_NAME_BACK, Build.MODEL, datetime);

                            File dest = new File(Environment.getExternalStorageDirectory(), filename);
                            file.renameTo(dest);
                        }
                    } else {
                        File file = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LOG_FILE_NAME);
                        if (file.exists()) {
                            String datetime = new SimpleDateFormat(DATE_FORMAT_SHORT).format(new Date());
                            String filename = String.format(LOG_FILE_NAME_BACK, Build.MODEL, datetime);

                            File dest = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), filename);
                            file.renameTo(dest);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public static void write(Context ctx, String msg) {
    }

    public static void write(Context ctx, String msg, Throwable e) {
    }
}

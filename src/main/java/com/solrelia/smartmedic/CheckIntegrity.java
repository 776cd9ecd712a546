package com.solrelia.smartmedic;

import android.content.Context;

import com.solrelia.smartmedic.core.SmartMedicJni;

import java.io.File;

/** Checks that the engine can run: its native library is loaded and the signature database is in the app's files. */
public final class CheckIntegrity {
    public static boolean check(Context context, boolean enabled) {
        if (!enabled) return true;
        return SmartMedicJni.loaded && new File(context.getFilesDir(), SmartMedic.SIGNATURES).isFile();
    }
}

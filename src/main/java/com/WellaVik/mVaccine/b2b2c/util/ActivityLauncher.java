package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.Intent;

/** Starts a vaccine screen from any context, in a new task when the context is not an activity. */
public final class ActivityLauncher {
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

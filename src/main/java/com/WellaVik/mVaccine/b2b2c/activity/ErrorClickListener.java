package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** Remote control is running: the caller is told so and the screen closes. */
final class ErrorClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    ErrorClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendResultBroadcast(1250);
        activity.finish();
    }
}

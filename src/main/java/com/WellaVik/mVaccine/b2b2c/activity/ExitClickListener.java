package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The device is rooted: the caller is told to exit and the screen closes. */
final class ExitClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    ExitClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendResultBroadcast(1200);
        activity.finish();
    }
}

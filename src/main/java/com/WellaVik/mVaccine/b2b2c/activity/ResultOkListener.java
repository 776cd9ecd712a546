package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user opens the result log of the apps that the scan found. */
final class ResultOkListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    ResultOkListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startResultLog();
    }
}

package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user stops at the root notice: the scan stops, the caller is told and the screen closes. */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    NegativeClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackgroundScanActivity.scanResult = 2;
        activity.sendResultBroadcast(1210);
        activity.finish();
    }
}

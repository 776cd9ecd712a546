package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** A rooting app was found: the caller is told to exit and the screen closes. */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    RetryClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendResultBroadcast(1200);
        activity.finish();
    }
}

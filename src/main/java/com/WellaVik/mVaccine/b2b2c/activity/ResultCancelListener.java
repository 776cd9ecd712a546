package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user closes the result: the caller is told that malware stands and the screen closes. */
final class ResultCancelListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    ResultCancelListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendResultBroadcast(1100);
        activity.finish();
    }
}

package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user stops the scan: it is cancelled, the caller is told and the screen closes. */
final class StopOkListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    StopOkListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.stopRequested = true;
        if (activity.scanner != null) activity.scanner.cancel();
        activity.sendResultBroadcast(1230);
        activity.finish();
    }
}

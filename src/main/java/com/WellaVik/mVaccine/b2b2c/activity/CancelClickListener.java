package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user goes on despite the root: the waiting root check lets the scan go on. */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    CancelClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackgroundScanActivity.scanResult = 1;
    }
}

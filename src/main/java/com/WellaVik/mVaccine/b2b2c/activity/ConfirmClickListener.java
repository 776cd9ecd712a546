package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The rooting notice was read: the waiting root check lets the scan go on. */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    ConfirmClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackgroundScanActivity.scanResult = 1;
    }
}

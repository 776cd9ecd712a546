package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user leaves the stopped scan: the caller is told that it was stopped and the screen closes. */
final class PositiveDialogListener implements DialogInterface.OnClickListener {
    final ScanActivity activity;

    PositiveDialogListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(1230);
        activity.finish();
    }
}

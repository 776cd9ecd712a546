package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The user stays: the stopped scan runs again. */
final class NegativeDialogListener implements DialogInterface.OnClickListener {
    final ScanActivity activity;

    NegativeDialogListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.stopped = false;
        activity.cancelRequested = false;
        new ScanThread(activity).start();
    }
}

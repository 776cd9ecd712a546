package com.WellaVik.mVaccine.b2b2c.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs the background scan screen's steps on the main thread. */
final class ScanHandler extends Handler {
    final BackgroundScanActivity activity;

    ScanHandler(BackgroundScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.handleMessage(message);
    }
}

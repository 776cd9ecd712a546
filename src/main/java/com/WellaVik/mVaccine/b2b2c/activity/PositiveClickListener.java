package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

/** The engine's database failed: the caller is told so and the screen closes. */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final BackgroundScanActivity activity;

    PositiveClickListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendResultBroadcast(1240);
        activity.finish();
    }
}

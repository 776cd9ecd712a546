package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

/** The scan screen's button: it stops the running scan and asks whether to leave. */
final class ScanButtonListener implements View.OnClickListener {
    final ScanActivity activity;

    ScanButtonListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAlert();
    }
}

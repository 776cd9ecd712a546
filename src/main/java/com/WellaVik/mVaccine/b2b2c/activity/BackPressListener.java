/*
 * Forwards a click on whatever view it is attached to into the scan activity's own back-press
 * handling.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

final class BackPressListener implements View.OnClickListener {
    final BackgroundScanActivity activity;

    BackPressListener(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Dismisses the dialog, finishes the activity with result code 1210 and records scan result 2 on
 * it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class SetStateExitListener implements DialogInterface.OnClickListener {
    final ScanHandler helper;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.activity.setResult(1210);
        helper.activity.finish();
        // finish only schedules teardown, so this field write still lands on the same activity
        // object.
        helper.activity.scanResult = 2;
    }

    SetStateExitListener(ScanHandler helper) {
        this.helper = helper;
    }
}

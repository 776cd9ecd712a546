/*
 * Dismisses the dialog, sets result code 1210 and records scan result 1, but unlike
 * SetStateExitListener it leaves the activity running.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class StateOneListener implements DialogInterface.OnClickListener {
    final ScanHandler helper;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.activity.setResult(1210);
        helper.activity.scanResult = 1;
    }

    StateOneListener(ScanHandler helper) {
        this.helper = helper;
    }
}

/*
 * Dialog button handler that dismisses the dialog, then finishes the helper's activity and reports
 * result code 1240 to its caller.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
    final ScanHandler helper;

    CancelExitListener(ScanHandler helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Set before finish so the code goes back to the caller.
        helper.activity.setResult(1240);
        helper.activity.finish();
    }
}

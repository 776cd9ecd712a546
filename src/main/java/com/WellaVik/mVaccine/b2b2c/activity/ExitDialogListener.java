/*
 * Dialog handler that dismisses the dialog, then finishes the helper's activity and reports result
 * code 1200 to whoever started it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final ScanHandler helper;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.activity.setResult(1200);
        helper.activity.finish();
    }

    ExitDialogListener(ScanHandler helper) {
        this.helper = helper;
    }
}

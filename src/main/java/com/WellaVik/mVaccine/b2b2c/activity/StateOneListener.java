package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class StateOneListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.activity.setResult(1210);
        helper.activity.scanResult = 1;
    }

    StateOneListener(DialogHelper helper) {
        this.helper = helper;
    }
}

package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the alert and the screen that showed it. */
class ActivityFinishListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ActivityFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}

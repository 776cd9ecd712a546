package com.dalleria.cert;

import android.content.DialogInterface;

/**
 * OK of the list screen's error alert: the list cannot be shown, so the screen closes.
 */
final class ErrorAlertOkListener implements DialogInterface.OnClickListener {

    final CertListActivity activity;

    ErrorAlertOkListener(CertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}

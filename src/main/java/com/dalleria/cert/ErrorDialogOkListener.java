package com.dalleria.cert;

import android.content.DialogInterface;

/**
 * OK of the list screen's error dialog: closes the dialog.
 */
final class ErrorDialogOkListener implements DialogInterface.OnClickListener {

    final CertListActivity activity;

    ErrorDialogOkListener(CertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dialog.dismiss();
    }
}

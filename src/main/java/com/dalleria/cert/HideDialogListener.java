/*
 * Dismisses the CertIssueActivity's dialog field on click and ignores the DialogInterface
 * argument, so that field must hold the shown dialog.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class HideDialogListener implements DialogInterface.OnClickListener {
    final CertIssueActivity activity;

    HideDialogListener(final CertIssueActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.dialog.dismiss();
    }
}

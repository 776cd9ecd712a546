/*
 * Dialog button listener that closes the whole CertIssueActivity2 screen rather than only the
 * dialog, whichever button it is attached to.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final CertIssueActivity2 activity;

    FinishDialogListener(CertIssueActivity2 activity2) {
        this.activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

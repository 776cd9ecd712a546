/*
 * Dismisses the SignTestActivity's own dialog field, not the DialogInterface passed in, so that
 * field must be the dialog that is showing.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final SignTestActivity activity;

    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.dialog.dismiss();
    }

    CloseDialogListener(final SignTestActivity activity) {
        super();
        this.activity = activity;
    }
}

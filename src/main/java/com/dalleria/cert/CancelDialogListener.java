/*
 * Dialog button listener that cancels the dialog it belongs to; onClick never reads the stored
 * CryptoActivity.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final CryptoActivity activity;

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    CancelDialogListener(final CryptoActivity activity) {
        super();
        this.activity = activity;
    }
}

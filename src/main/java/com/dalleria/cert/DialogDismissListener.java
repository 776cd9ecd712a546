/*
 * Closes the dialog it is attached to when its button is clicked.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final CertificateDetailActivity activity;

    DialogDismissListener(CertificateDetailActivity certificateDetailActivity) {
        activity = certificateDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the dialog is closed; the held activity is not touched.
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button listener that dismisses the dialog that fired the click; the stored
 * CertificateDetailActivity is never used.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    final CertificateDetailActivity activity;

    DismissListener(final CertificateDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}

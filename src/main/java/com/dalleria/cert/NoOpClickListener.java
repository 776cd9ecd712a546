/*
 * Dialog button listener with an empty onClick, so the button does nothing beyond what the dialog
 * itself does; the stored activity is never read.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final CertDetailActivity activity;

    NoOpClickListener(final CertDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}

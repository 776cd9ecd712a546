package com.dalleria.cert;

import android.view.View;

/**
 * Confirm of the certificate information screen: closes it.
 */
final class ConfirmClickListener implements View.OnClickListener {

    final CertInfoActivity activity;

    ConfirmClickListener(CertInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

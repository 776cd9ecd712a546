/*
 * On click, builds the certificate info text from the CertificateDetailActivity and passes it to
 * the activity's putValue under a label key.
 */
package com.dalleria.cert;

import android.view.View;

import com.dalleria.crypto.KSHex;

final class CopyClickListener implements View.OnClickListener {
    final CertificateDetailActivity activity;

    public void onClick(final View view) {
        String value = this.activity.buildCertInfo();
        this.activity.putValue(KSHex.hexLabel(""), value);
    }

    CopyClickListener(final CertificateDetailActivity activity) {
        super();
        this.activity = activity;
    }
}

package com.dalleria.cert;

import android.view.View;

/**
 * Path button of the detail screen: shows where the certificate lies.
 */
final class ShowRandomListener implements View.OnClickListener {

    final CertificateDetailActivity activity;

    ShowRandomListener(CertificateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDialog(this.activity.selectedCert.getDirPath(), "");
    }
}

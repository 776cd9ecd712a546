package com.dalleria.cert;

import android.view.View;

/**
 * Serial button of the detail screen: shows the issuer and serial number.
 */
final class ShowIssuerListener implements View.OnClickListener {

    final CertificateDetailActivity activity;

    ShowIssuerListener(CertificateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDialog(this.activity.selectedCert.getIssuerDn() + "\n" + this.activity.selectedCert.getSerialNumber(), "");
    }
}

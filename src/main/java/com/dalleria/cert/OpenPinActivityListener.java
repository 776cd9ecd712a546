/*
 * Opens the PIN screen from the certificate detail screen when the bound view is clicked.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

final class OpenPinActivityListener implements android.view.View.OnClickListener {
    final CertificateDetailActivity activity;

    @Override
    public void onClick(View view) {
        // No extras are set; CertPinActivity reads its certificate from CertSelection.
        Intent intent = new Intent(activity, CertPinActivity.class);
        activity.startActivity(intent);
    }

    OpenPinActivityListener(CertificateDetailActivity certificateDetailActivity) {
        activity = certificateDetailActivity;
    }
}

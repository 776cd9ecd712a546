/*
 * Opens an InputDialog over the certificate detail screen on each click.
 */
package com.dalleria.cert;

import android.view.View;

final class ShowOptionsListener implements android.view.View.OnClickListener {
    final CertificateDetailActivity activity;

    ShowOptionsListener(CertificateDetailActivity certificateDetailActivity) {
        activity = certificateDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The activity is passed twice, as both arguments of the dialog.
        new InputDialog(activity, activity).showDialog();
    }
}

/*
 * On click, starts UploadActivity through an explicit intent built from the
 * CertificateDetailActivity, with no extras attached.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

final class OpenUploadListener implements View.OnClickListener {
    final CertificateDetailActivity activity;

    OpenUploadListener(final CertificateDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final View view) {
        Intent intent = new Intent(this.activity, UploadActivity.class);
        this.activity.startActivity(intent);
    }
}

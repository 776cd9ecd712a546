/*
 * On click, starts CertViewActivity through an explicit intent from the CertificateDetailActivity,
 * with no extras; the clicked view is not used.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

final class OpenOptionsListener implements View.OnClickListener {
    final CertificateDetailActivity activity;

    public void onClick(final View view) {
        Intent intent = new Intent(this.activity, CertViewActivity.class);
        this.activity.startActivity(intent);
    }

    OpenOptionsListener(final CertificateDetailActivity activity) {
        super();
        this.activity = activity;
    }
}

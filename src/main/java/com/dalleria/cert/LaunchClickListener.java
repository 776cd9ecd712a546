/*
 * Click listener that opens SignTestActivity from CertificateDetailActivity, passing the integer 4
 * as an extra under a decoded key.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSNet;

final class LaunchClickListener implements View.OnClickListener {
    final CertificateDetailActivity activity;

    LaunchClickListener(CertificateDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SignTestActivity.class);
        intent.putExtra(KSNet.decode(""), 4);
        this.activity.startActivity(intent);
    }
}

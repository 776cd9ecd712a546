/*
 * On click, starts SignTestActivity from CertificateDetailActivity with one extra, the int 2,
 * under a key taken from KSSha2. The value is stored as an int, so the receiver must read it as an
 * int.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSSha2;

final class LaunchActivityListener
    implements android.view.View.OnClickListener
{

    final CertificateDetailActivity activity;

    public final void onClick(View arg0)
    {
        Intent intent = new Intent(activity, com.dalleria.cert.SignTestActivity.class);
        intent.putExtra(KSSha2.anyValidIdentifierName(""), 2);
        activity.startActivity(intent);
    }

    LaunchActivityListener(CertificateDetailActivity activity)
    {
        this.activity = activity;
    }
}

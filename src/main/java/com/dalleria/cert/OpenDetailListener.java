/*
 * On click, opens CertListActivity from MainActivity2 with one string extra whose key and value
 * both come from library calls. The listener keeps the activity only to build and start the
 * intent.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSDer;
import com.dalleria.crypto.KSHmacSha;

final class OpenDetailListener
    implements android.view.View.OnClickListener
{

    final MainActivity2 activity;

    public final void onClick(View arg0)
    {
        Intent intent = new Intent(activity, com.dalleria.cert.CertListActivity.class);
        intent.putExtra(KSDer.anyValidIdentifierName(""), KSHmacSha.anyValidIdentifierName(""));
        activity.startActivity(intent);
    }

    OpenDetailListener(MainActivity2 activity)
    {
        this.activity = activity;
    }
}

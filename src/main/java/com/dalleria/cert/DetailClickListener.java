/*
 * Click listener that opens CertListActivity from MainActivity, passing one string extra whose key
 * and value both come from decode calls.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSDer;

final class DetailClickListener implements View.OnClickListener {
    final MainActivity activity;

    DetailClickListener(MainActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        Intent in = new Intent(this.activity, CertListActivity.class);
        in.putExtra(KSDer.decode(""), DialogHelper.decode(""));
        this.activity.startActivity(in);
    }
}

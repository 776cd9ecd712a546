package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

/**
 * First button of the button screen: opens the certificate issue screen.
 */
final class FirstButtonListener implements View.OnClickListener {

    final ButtonActivity activity;

    FirstButtonListener(ButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, CertIssueActivity.class));
    }
}

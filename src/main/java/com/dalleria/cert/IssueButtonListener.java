package com.dalleria.cert;

import android.view.View;

/**
 * Confirm of the issue screen: message 33 starts the issue (see ProgressHandler).
 */
final class IssueButtonListener implements View.OnClickListener {

    final CertIssueActivity activity;

    IssueButtonListener(CertIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(33));
    }
}

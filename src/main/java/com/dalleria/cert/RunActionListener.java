/*
 * On click, runs the SignTestActivity's signAndLogBase64 and prints the stack trace of any
 * RSKSWException, so a signing failure never propagates out of the click.
 */
package com.dalleria.cert;

import android.view.View;

import com.dalleria.ksw.RSKSWException;

final class RunActionListener implements View.OnClickListener {
    final SignTestActivity activity;

    public void onClick(final View view) {
        try {
            this.activity.signAndLogBase64();
        }
        catch(RSKSWException e) {
            e.printStackTrace();
        }
    }

    RunActionListener(final SignTestActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Closes the hash screen when the bound view is clicked.
 */
package com.dalleria.cert;

import android.view.View;

final class FinishClickListener2 implements android.view.View.OnClickListener {
    final CertHashActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    /**
     * Keeps the activity so onClick can finish it.
     */
    FinishClickListener2(CertHashActivity certHashActivity) {
        activity = certHashActivity;
    }
}

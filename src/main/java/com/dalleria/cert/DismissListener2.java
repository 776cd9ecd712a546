/*
 * Dialog button listener that dismisses the dialog CertViewActivity stored in its dialog field
 * when showInfoDialog ran.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
    final CertViewActivity activity;

    DismissListener2(CertViewActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.dialog.dismiss();
    }
}

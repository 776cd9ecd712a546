/*
 * Closes whichever dialog it is attached to when its button is pressed, holding the
 * VersionInfoClickListener that created it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final VersionInfoClickListener listener;

    DismissClickListener(VersionInfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes a CertCloudDialog and then, if the dialog has a listener, reports the negative button
 * (-2, DialogInterface.BUTTON_NEGATIVE) to it.
 */
package kr.co.melnezo.app;

import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {

    public final CertCloudDialog dialog;

    public NegativeButtonListener(CertCloudDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        if (CertCloudDialog.getListener(dialog) != null) {
            CertCloudDialog.getListener(dialog).onClick(dialog, -2);
        }

    }

}

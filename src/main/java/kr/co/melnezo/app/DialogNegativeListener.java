/*
 * Click handler for a CertCloudDialog's negative button. It dismisses the dialog first, then
 * forwards a BUTTON_NEGATIVE click to the dialog's listener if one is set.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.view.View;

public class DialogNegativeListener implements View.OnClickListener {

    public final CertCloudDialog dialog;

    public DialogNegativeListener(CertCloudDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (CertCloudDialog.getListener(this.dialog) != null) {
            CertCloudDialog.getListener(this.dialog).onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}

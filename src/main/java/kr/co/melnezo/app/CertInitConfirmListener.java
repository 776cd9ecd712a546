/*
 * Dialog click handler: only the positive button, which arrives as -1, calls initCertificates on
 * the owner of the stored CertHandler, and any other button is ignored.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class CertInitConfirmListener implements DialogInterface.OnClickListener {
    public final CertHandler owner;

    public CertInitConfirmListener(CertHandler certHandler) {
        this.owner = certHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == -1) {
            this.owner.owner.initCertificates();
        }
    }
}

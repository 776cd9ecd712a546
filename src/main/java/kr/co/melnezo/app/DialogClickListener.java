/*
 * Listens for clicks on a dialog and holds a CertHandler. Its onClick takes no action on either
 * the dialog or the handler.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener{
    public final CertHandler owner;
    public DialogClickListener(CertHandler certHandler) {
        this.owner = certHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

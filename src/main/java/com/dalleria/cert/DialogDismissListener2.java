/*
 * Dismisses the dialog stored on CertImportActivity on any button click, ignoring the dialog and
 * button passed in; the activity's dialog field must hold the shown dialog.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class DialogDismissListener2
    implements android.content.DialogInterface.OnClickListener
{

    final CertImportActivity activity;

    public final void onClick(DialogInterface arg0, int arg1)
    {
        activity.dialog.dismiss();
    }

    DialogDismissListener2(CertImportActivity activity)
    {
        this.activity = activity;
    }
}

package com.dalleria.cert;

import android.content.DialogInterface;

final class ErrorDialogOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final CertListActivity activity;

    public final void onClick(DialogInterface arg0, int arg1)
    {
        activity.dialog.dismiss();
        activity.finish();
    }

    ErrorDialogOkListener(CertListActivity activity)
    {
        this.activity = activity;
    }
}

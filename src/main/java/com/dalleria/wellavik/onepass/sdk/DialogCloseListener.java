package com.dalleria.wellavik.onepass.sdk;

import android.content.DialogInterface;

/** Closes the alert. */
class DialogCloseListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

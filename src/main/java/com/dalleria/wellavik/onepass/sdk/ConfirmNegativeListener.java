package com.dalleria.wellavik.onepass.sdk;

import android.content.DialogInterface;
import android.os.Bundle;

/** The user declines to send the diagnostic log: the request ends with its result. */
class ConfirmNegativeListener implements DialogInterface.OnClickListener {
    final OnePassMain main;
    final Bundle result;

    ConfirmNegativeListener(OnePassMain onePassMain, Bundle result) {
        this.main = onePassMain;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        main.dismissDialog();
        main.notifyHandler();
        OnePassManager.ResponseToApp(main.callerPackage, result);
    }
}

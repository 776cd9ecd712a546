package com.dalleria.wellavik.onepass.sdk;

import android.content.DialogInterface;
import android.os.Bundle;

/** The user agrees to send the diagnostic log: it is sent, then the request ends with its result. */
class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final OnePassMain main;
    final Bundle result;

    ConfirmPositiveListener(OnePassMain onePassMain, Bundle result) {
        this.main = onePassMain;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        main.dismissDialog();
        OnePassMain.logManager.sendLogFileWhihServer(new LogSendCallback(main, result));
    }
}

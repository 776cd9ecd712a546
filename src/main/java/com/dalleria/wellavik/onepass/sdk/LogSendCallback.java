package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;

/** Once the diagnostic log is sent (or fails to be), ends the request with the result that waited for it. */
class LogSendCallback extends OPHandler {
    final OnePassMain main;
    final Bundle result;

    LogSendCallback(OnePassMain onePassMain, Bundle result) {
        this.main = onePassMain;
        this.result = result;
    }

    @Override
    public void handleMessage(Message msg) {
        main.notifyHandler();
        OnePassManager.ResponseToApp(main.callerPackage, result);
    }
}

package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/** Hands the server's answer to {@link OnePassManager#RegistrationPush} to the handler that it was given. */
class RegistrationCallback extends OPHandler {

    @Override
    public void handleMessage(Message msg) {
        if (OnePassManager.pushHandler == null) {
            return;
        }
        Message response = OnePassManager.pushHandler.obtainMessage(OnePassManager.pushFlag);
        response.setData(msg.getData());
        OnePassManager.pushHandler.sendMessage(response);
    }
}

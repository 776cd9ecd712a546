package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/** Hands the server's answer to a device and push id update to the manager's response handler. */
class PushCallback extends OPHandler {
    final OnePassManager manager;

    PushCallback(OnePassManager onePassManager) {
        this.manager = onePassManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (manager.responseHandler == null) {
            return;
        }
        Message response = manager.responseHandler.obtainMessage(OnePassManager.pushFlag);
        response.setData(msg.getData());
        manager.responseHandler.sendMessage(response);
    }
}

package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/** Takes the jobs' reports of a local authentication that failed and reports them to the server. */
class ReceiverMessageHandler extends OPHandler {
    final OnePassMain main;

    ReceiverMessageHandler(OnePassMain onePassMain) {
        this.main = onePassMain;
    }

    @Override
    public void handleMessage(Message msg) {
        main.reportAuthFail(msg.getData().getInt("RESULT", msg.what), msg.getData().getString("aaid"));
    }
}

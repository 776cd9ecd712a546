package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/** Hands the FIDO client's answer to the deregistration. */
class DeregHandler extends OPHandler {
    final DeregisterSession session;

    DeregHandler(DeregisterSession deregisterSession) {
        this.session = deregisterSession;
    }

    @Override
    public void handleMessage(Message msg) {
        session.handleResult(msg.what, msg.getData().getInt("resultCode"), msg.getData());
    }
}

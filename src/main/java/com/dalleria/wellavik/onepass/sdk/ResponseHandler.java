package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/** Hands the FIDO client's answer to the authentication job. */
class ResponseHandler extends OPHandler {
    final AuthJob job;

    ResponseHandler(AuthJob authJob) {
        this.job = authJob;
    }

    @Override
    public void handleMessage(Message msg) {
        job.handleResult(msg.what, msg.getData().getInt("resultCode"), msg.getData());
    }
}

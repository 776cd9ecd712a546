package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/** Hands the FIDO client's answer to the registration job. */
class ClientHandler extends OPHandler {
    final RegistrationJob job;

    ClientHandler(RegistrationJob registrationJob) {
        this.job = registrationJob;
    }

    @Override
    public void handleMessage(Message msg) {
        job.onResult(msg.what, msg.getData().getInt("resultCode"), msg.getData());
    }
}

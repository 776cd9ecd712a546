package com.dalleria.wellavik.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;

/** Logs the progress notes that the registration job posts. */
class ResultHandler extends OPHandler {
    final RegistrationJob job;

    ResultHandler(RegistrationJob registrationJob) {
        this.job = registrationJob;
    }

    @Override
    public void handleMessage(Message msg) {
        OnePassLogger.i("OPRegistration", "progress", String.valueOf(msg.getData()));
    }
}

package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;

/** Takes a job's result and moves the job list on: the next job, or the end of the request. */
class JobResultHandler extends OPHandler {
    final OnePassMain main;

    JobResultHandler(OnePassMain onePassMain) {
        this.main = onePassMain;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        main.onJobResult(data.getInt("RESULT", 3), data);
    }
}

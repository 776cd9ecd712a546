package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;

/** Ends a token request with the token job's result. */
class TokenResultHandler extends OPHandler {
    final OnePassMain main;

    TokenResultHandler(OnePassMain onePassMain) {
        this.main = onePassMain;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        main.finish(data.getInt("RESULT", 3), data.getString("resultMsg"), data);
    }
}

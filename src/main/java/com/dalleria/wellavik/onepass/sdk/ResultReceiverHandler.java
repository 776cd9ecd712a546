package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Receives the plain data screen's answer: confirmed, the jobs go on; else the request ends with it. */
class ResultReceiverHandler extends ResultReceiver {
    final OnePassMain main;

    ResultReceiverHandler(OnePassMain onePassMain, Handler handler) {
        super(handler);
        this.main = onePassMain;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        int result = resultData.getInt("RESULT", 3);
        if (result == 1200) {
            main.onJobResult(1200, null);
        } else {
            main.finish(result, resultData.getString("resultMsg"));
        }
    }
}

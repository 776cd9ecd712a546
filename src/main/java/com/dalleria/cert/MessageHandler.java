package com.dalleria.cert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Messages of the signing test screen: 10 shows the result of the last signature.
 */
final class MessageHandler extends Handler {

    final SignTestActivity target;

    MessageHandler(SignTestActivity target) {
        super(Looper.getMainLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            this.target.showResultDialog(this.target.text1, this.target.text2);
        }
    }
}

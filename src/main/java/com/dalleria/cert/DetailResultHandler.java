package com.dalleria.cert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Failures of the certificate detail screen: 1 the certificate could not be read.
 */
final class DetailResultHandler extends Handler {

    final CertDetailActivity activity;

    DetailResultHandler(CertDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.showErrorDialog(String.valueOf(msg.what), "");
    }
}

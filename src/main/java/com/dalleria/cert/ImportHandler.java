package com.dalleria.cert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Steps of the import screen: 9 ready, 1 code received (shown, then the import waits for the
 * certificate), 2 certificate saved, anything else an error of the relay.
 */
final class ImportHandler extends Handler {

    final CertImportActivity activity;

    ImportHandler(CertImportActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9) {
            this.activity.statusText.setText(this.activity.configString1);
        } else if (msg.what == 1) {
            this.activity.statusText.setText(this.activity.configString1);
            this.activity.import2Start();
        } else if (msg.what == 2) {
            this.activity.showAlert(this.activity.configString5, this.activity.configString6);
        } else {
            this.activity.showAlert(this.activity.configString3, this.activity.configString2);
        }
    }
}

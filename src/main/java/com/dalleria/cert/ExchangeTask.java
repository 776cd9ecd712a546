package com.dalleria.cert;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;

/**
 * Runs the key update of the renewal screen off the main thread; a failure ends with message 1.
 */
final class ExchangeTask implements Runnable {

    final CertIssueActivity2 activity;

    ExchangeTask(CertIssueActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.runExchange();
        } catch (RSKSWException e) {
            RSKSWLog.printStackTrace(e);
            this.activity.exchangeStatus = String.valueOf(e.errorCode);
            this.activity.exchangeResult = String.valueOf(e.getMessage());
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
        }
    }
}

/*
 * Runnable that asks RSKSWCertManager for an instance bound to the activity. It posts code 1 to
 * the activity's handler on success; otherwise it posts the library state value as the message
 * code.
 */
package com.dalleria.cert;

import com.dalleria.ksw.RSKSWCertManager;

final class InitTask implements Runnable {
    final MainActivity2 activity;

    public void run() {
        if(RSKSWCertManager.getInstance(this.activity) != null) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
        }
        else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(RSKSWCertManager.getLibraryState(this.activity.getApplicationContext())));
        }
    }

    InitTask(final MainActivity2 activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Updates the CertIssueActivity2 screen from status messages, first logging each code with the
 * activity's exchangeStatus and exchangeResult. Codes 1, 5 and 6 hide the progress bar and show a
 * dialog and a long toast, with code 1 using the activity's exchange fields. Code 7 hides the bar
 * and shows only a toast, 33 shows the bar and disables the second button, and 44 only hides the
 * bar. Any other code is just logged.
 */
package com.dalleria.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalleria.crypto.KSBigInt;
import com.selvetra.ks.KSPkcs1;
import com.dalleria.ksw.RSKSWLog;

final class StatusHandler extends Handler {
    final CertIssueActivity2 activity;

    public void handleMessage(final Message message) {
        StringBuilder builder = new StringBuilder(KSBigInt.bigLabel(""));
        builder.append(message.what).append(KSPkcs1.pkcsLabel("")).append(this.activity.exchangeStatus).append(KSBigInt.bigLabel("")).append(this.activity.exchangeResult);
        RSKSWLog.e("", builder.toString());
        if(message.what == 1) {
            // Visibility 8 is View.GONE, and a Toast duration of 1 is LENGTH_LONG.
            this.activity.progressBar.setVisibility(8);
            this.activity.showDialog(this.activity.exchangeStatus, this.activity.exchangeResult);
            // exchangeResult must be non-null when code 1 arrives, since trim is called on it.
            Toast.makeText(this.activity, this.activity.exchangeResult.trim(), 1).show();
        }
        else if(message.what == 5) {
            this.activity.progressBar.setVisibility(8);
            this.activity.showDialog(KSPkcs1.pkcsLabel(""), KSBigInt.bigLabel(""));
            Toast.makeText(this.activity, KSPkcs1.pkcsLabel(""), 1).show();
        }
        else if(message.what == 6) {
            this.activity.progressBar.setVisibility(8);
            this.activity.showDialog(KSBigInt.bigLabel(""), KSPkcs1.pkcsLabel(""));
            Toast.makeText(this.activity, KSBigInt.bigLabel(""), 1).show();
        }
        else {
            if(message.what == 7) {
                this.activity.progressBar.setVisibility(8);
                Toast.makeText(this.activity, KSPkcs1.pkcsLabel(""), 1).show();
                return;
            }

            if(message.what == 33) {
                // Visibility 0 is View.VISIBLE; this case returns without touching any dialog.
                this.activity.progressBar.setVisibility(0);
                this.activity.secondButton.setEnabled(false);
                return;
            }

            if(message.what != 44) {
                return;
            }

            this.activity.progressBar.setVisibility(8);
        }
    }

    StatusHandler(final CertIssueActivity2 activity) {
        super();
        this.activity = activity;
    }
}

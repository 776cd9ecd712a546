/*
 * Handles CertIssueActivity's status codes: 1 shows errorMessage as a long toast, and 33 shows the
 * progress bar, disables confirm and starts IssueCertTask. 44 hides the bar, 55 re-posts as -1
 * through the activity's handler, and -1 shows the error dialog with the stored code and message.
 */
package com.dalleria.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ProgressHandler extends Handler {
	final CertIssueActivity activity;
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(this.activity, this.activity.errorMessage.trim(), 1).show();
		} else if (msg.what == 33) {
			this.activity.progressBar.setVisibility(0);
			this.activity.confirmButton.setEnabled(false);
			new Thread(new IssueCertTask(this.activity)).start();
		} else if (msg.what == 55) {
			this.activity.handler.sendEmptyMessage(-1);
		} else if (msg.what == 44) {
			this.activity.progressBar.setVisibility(8);
		} else if (msg.what == -1) {
			this.activity.showErrorDialog(this.activity.errorCode, this.activity.errorMessage);
		}
	}
	 ProgressHandler(CertIssueActivity activity2) {
		this.activity = activity2;
	}
}

/*
 * Click listener that posts message 33 to CertIssueActivity2's handler and starts UpdateCertTask
 * on a new thread without waiting for that message to be handled.
 */
package com.dalleria.cert;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final CertIssueActivity2 activity;
	public void onClick(View v) {
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(33));
		new Thread(new UpdateCertTask(this.activity)).start();
	}
	RetryClickListener(CertIssueActivity2 activity2) {
		this.activity = activity2;
	}
}

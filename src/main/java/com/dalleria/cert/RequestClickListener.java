/*
 * Confirm-button handler for the certificate issue screen that posts message 33 and then starts
 * ExchangeTask on a new thread.
 */
package com.dalleria.cert;

import android.view.View;

final class RequestClickListener implements View.OnClickListener {
	final CertIssueActivity2 activity;

	RequestClickListener(CertIssueActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Message 33 is queued before the thread starts, so it comes ahead of any message the task
		// sends later.
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(33));
		new Thread(new ExchangeTask(this.activity)).start();
	}
}

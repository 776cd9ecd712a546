/*
 * Click handler for KeyManageActivity that deletes the multi-authenticator key for the activity's
 * keyId and alias. Keystore errors show their code, and any other failure shows its message, in
 * statusView. resultView is refreshed from buildStatus afterwards.
 */
package com.dalleria.cert;

import android.view.View;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWKeystore;
import com.dalleria.license.RSLLog;

final class DeleteKeyClickListener implements View.OnClickListener {
	final KeyManageActivity activity;

	@Override
	public void onClick(View view) {
		try {
			this.activity.keystore.delMultiAuthnrKey(this.activity.keyId, this.activity.alias);
		} catch (RSKSWException rskswException) {
			RSLLog.printStackTrace(rskswException);
			// error -8077 gets an extra explanation text
			String rskswRef = "";
			if (rskswException.errorCode == -8077) {
				rskswRef = RSKSWException.decode("");
			}
			this.activity.statusView.setText(new StringBuilder().insert(0, RSKSWKeystore.decode("")).append(rskswException.errorCode).append(RSKSWException.decode("")).append(rskswRef).toString());
		} catch (Exception e) {
			RSLLog.printStackTrace(e);
			this.activity.statusView.setText(new StringBuilder().insert(0, RSKSWKeystore.decode("")).append(e.getMessage()).toString());
		}
		// Runs after both success and failure, so the result view always shows the state after the
		// attempt.
		this.activity.resultView.setText(this.activity.buildStatus());
	}

	DeleteKeyClickListener(KeyManageActivity activity) {
		this.activity = activity;
	}
}

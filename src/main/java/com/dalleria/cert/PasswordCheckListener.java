/*
 * Checks the typed password against the activity's certificate through
 * RSKSWCertManager.checkPassword, then reports the outcome in an info dialog.
 */
package com.dalleria.cert;

import android.view.View;

import com.dalleria.crypto.KSHmacSha;
import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

final class PasswordCheckListener implements View.OnClickListener {
	final CertViewActivity activity;

	PasswordCheckListener(CertViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String passwordInput = this.activity.inputField.getText().toString();
		// bio PIN certificates use the encoded PIN followed by the stored E2 value
		if (this.activity.cert.isBioPin()) {
			String pinEncoded = null;
			try {
				// If encoding throws, the exception is logged and pinEncoded stays null, which
				// StringBuilder.insert writes as the text null.
				pinEncoded = RSKSWUtils.encode(passwordInput.getBytes(), 2);
			} catch (RSKSWException rskswException) {
				RSKSWLog.printStackTrace(rskswException);
			}
			// The stored E2 value is read on every click, so a newer value saved by the key
			// registration screen takes effect here at once.
			String enrollmentToken = AppSettings.getE2(this.activity.getApplicationContext());
			passwordInput = new StringBuilder().insert(0, pinEncoded).append("").append(enrollmentToken).toString();
		}
		RSKSWCertManager certManager = RSKSWCertManager.getInstance(this.activity.getApplicationContext());
		// The combined string is turned into bytes with the platform default charset before it is
		// checked.
		boolean isValid = certManager.checkPassword(this.activity.cert, passwordInput.getBytes());
		if (isValid) {
			this.activity.showInfoDialog(KSHmacSha.decode(""), KSPkcs1PublicKey.decode(""));
		} else {
			this.activity.showInfoDialog(KSHmacSha.decode(""), KSPkcs1PublicKey.decode(""));
		}
	}
}

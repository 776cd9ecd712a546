/*
 * Registers a multi-authenticator key for the activity's keyId and alias. The authenticator value
 * is an encoded string followed by the stored E2 value. The call passes 25865, an empty byte array
 * and the typed password, and the keystore's resulting E2 is then saved under the alias. Errors go
 * to statusView, and resultView is refreshed afterwards.
 */
package com.dalleria.cert;

import android.view.View;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWKeystore;
import com.dalleria.ksw.RSKSWUtils;
import com.dalleria.license.RSLLog;

final class RegisterClickListener implements View.OnClickListener {
	final KeyManageActivity activity;

	RegisterClickListener(KeyManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			String base64 = RSKSWUtils.encode(RSKSWKeystore.decode("").getBytes(), 1);
			// authenticator value is the encoded value followed by the stored E2 value
			String authenValue = new StringBuilder().insert(0, base64).append("").append(AppSettings.getE2(this.activity.getApplicationContext())).toString();
			this.activity.keystore.addMultiAuthnrKey(this.activity.keyId, 25865, authenValue.getBytes(), this.activity.alias, "".getBytes(), this.activity.passwordInput.getText().toString());
			// Runs only when addMultiAuthnrKey returns normally, because any exception jumps
			// straight to a catch block.
			AppSettings.setE2(this.activity.keystore.getE2(), this.activity.alias, this.activity.getApplicationContext());
		} catch (RSKSWException rskswException) {
			RSLLog.printStackTrace(rskswException);
			this.activity.statusView.setText(new StringBuilder().insert(0, DialogHelper.decode("")).append(rskswException.errorCode).toString());
		} catch (Exception e) {
			RSLLog.printStackTrace(e);
			this.activity.statusView.setText(new StringBuilder().insert(0, RSKSWKeystore.decode("")).append(e.getMessage()).toString());
		}
		// Runs after both success and failure, so the result view always reflects the attempt.
		this.activity.resultView.setText(this.activity.buildStatus());
	}
}

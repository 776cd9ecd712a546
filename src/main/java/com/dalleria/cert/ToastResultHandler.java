/*
 * Handler on MainActivity2 that dismisses the progress dialog, then shows a short toast: a fixed
 * text when the code is 1, otherwise a text that includes the code.
 */
package com.dalleria.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalleria.crypto.KSHmacSha;
import com.selvetra.ks.KSPkcs1PublicKey;

final class ToastResultHandler extends Handler {
	final MainActivity2 activity;

	@Override
	public void handleMessage(Message message) {
		// The dismiss runs before the branch, so the dialog closes for every message, including
		// unexpected codes.
		activity.progressDialog.dismiss();
		if (message.what == 1) {
			Toast.makeText(this.activity, KSPkcs1PublicKey.decode(""), Toast.LENGTH_SHORT).show();
			return;
		}
		// any other result code is shown together with the code value
		Toast.makeText(this.activity, new StringBuilder().insert(0, KSHmacSha.decode("")).append(message.what).append(KSPkcs1PublicKey.decode("")).toString(), Toast.LENGTH_SHORT).show();
	}

	ToastResultHandler(MainActivity2 activity) {
		super();
		this.activity = activity;
	}
}

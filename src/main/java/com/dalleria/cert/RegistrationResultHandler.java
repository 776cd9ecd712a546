/*
 * Shows a PIN registration result on PinRegistrationActivity. For codes 1, 2 and 3 it puts
 * resultText in the message view and pinValue in the title view, then opens an alert with
 * resultText. The codes differ only in the alert's second argument, where code 2 passes pinValue
 * itself. Any other code is ignored.
 */
package com.dalleria.cert;

import android.os.Handler;
import android.os.Message;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSHex;

final class RegistrationResultHandler extends Handler {
	final PinRegistrationActivity activity;
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.activity.messageText.setText(this.activity.resultText);
			this.activity.titleText.setText(this.activity.pinValue);
			this.activity.showAlert(this.activity.resultText, KSBigInt.decode(""));
		} else if (msg.what == 2) {
			this.activity.messageText.setText(this.activity.resultText);
			this.activity.titleText.setText(this.activity.pinValue);
			this.activity.showAlert(this.activity.resultText, this.activity.pinValue);
		} else if (msg.what == 3) {
			this.activity.messageText.setText(this.activity.resultText);
			this.activity.titleText.setText(this.activity.pinValue);
			this.activity.showAlert(this.activity.resultText, KSHex.decodeString(""));
		}
	}
	RegistrationResultHandler(PinRegistrationActivity activity2) {
		this.activity = activity2;
	}
}

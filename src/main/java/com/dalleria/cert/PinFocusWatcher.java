/*
 * Text watcher that moves focus from the third PIN field to the name input once that field holds
 * four characters; the other callbacks do nothing.
 */
package com.dalleria.cert;

import android.text.Editable;
import android.text.TextWatcher;

final class PinFocusWatcher implements TextWatcher {
	final PinRegistrationActivity activity;
	public void afterTextChanged(Editable s) {
	}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Move focus on once four characters have been entered
		if (this.activity.pinThirdField.getText().length() == 4) {
			this.activity.nameInput.requestFocus();
		}
	}
	PinFocusWatcher(PinRegistrationActivity activity2) {
		this.activity = activity2;
	}
}

/*
 * Text watcher on the second PIN field that moves focus to the third field once that field holds
 * four characters.
 */
package com.dalleria.cert;

import android.text.Editable;
import android.text.TextWatcher;

final class PinLengthWatcher implements TextWatcher {
	final PinRegistrationActivity activity;

	PinLengthWatcher(PinRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {}

	@Override
	public void beforeTextChanged(CharSequence seq, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence seq, int start, int before, int count) {
		// move to the next field once four digits are entered
		if (this.activity.pinSecondField.getText().length() == 4) {
			this.activity.pinThirdField.requestFocus();
		}
	}
}

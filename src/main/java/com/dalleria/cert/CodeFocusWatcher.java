/*
 * Text watcher that moves input focus from the first PIN field to the second once the first holds
 * four characters.
 */
package com.dalleria.cert;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeFocusWatcher implements TextWatcher {
    final PinRegistrationActivity activity;

    CodeFocusWatcher(PinRegistrationActivity activity2) {
        this.activity = activity2;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the first field itself rather than s, so any change that leaves it at exactly 4
        // characters moves focus.
        if (this.activity.pinFirstField.getText().length() == 4) {
            this.activity.pinSecondField.requestFocus();
        }
    }
}

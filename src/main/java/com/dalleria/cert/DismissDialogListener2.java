/*
 * Dismisses the alert that PinRegistrationActivity.showAlert stored in the activity's dialog field
 * before showing it.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final PinRegistrationActivity activity;

	DismissDialogListener2(PinRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.dialog.dismiss();
	}
}

/*
 * Dialog button listener that dismisses the dialog currently held in CertInfoActivity's dialog
 * field.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class CloseDialogListener2 implements DialogInterface.OnClickListener {
	final CertInfoActivity activity;
	public void onClick(DialogInterface dialog, int which) {
		this.activity.dialog.dismiss();
	}
	CloseDialogListener2(CertInfoActivity activity2) {
		this.activity = activity2;
	}
}

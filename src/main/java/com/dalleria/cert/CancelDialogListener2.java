/*
 * Dismisses the detail activity's alertDialog whenever any button of the dialog it is attached to
 * is clicked.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class CancelDialogListener2 implements
		DialogInterface.OnClickListener {

	final CertificateDetailActivity activity;
	
	
	public void onClick(DialogInterface dialog, int which) {

		activity.alertDialog.dismiss();
	}


	CancelDialogListener2(CertificateDetailActivity act) {
		activity = act;
	}
	
}

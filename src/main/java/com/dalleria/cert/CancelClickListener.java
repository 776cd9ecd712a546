/*
 * Listener for a dialog button that cancels the dialog when clicked, leaving the held activity
 * untouched.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final CryptoActivity activity;

	CancelClickListener(CryptoActivity ma) 
	{
		activity = ma;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}

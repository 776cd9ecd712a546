/*
 * Dialog button handler that only dismisses its dialog; MainActivity's exit dialog uses it for the
 * choice that keeps the app open.
 */
package com.dalleria.kswireless2.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	@Override  // android.content.DialogInterface$OnClickListener
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

	DismissListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
}

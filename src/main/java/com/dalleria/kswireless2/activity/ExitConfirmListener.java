/*
 * Exit-confirm button handler for MainActivity's exit dialog. It first clears auto-sign state
 * through KSW_AutoSignManager, then finishes the MainActivity it was built with.
 */
package com.dalleria.kswireless2.activity;

import android.content.DialogInterface;

import com.dalleria.kswireless2.util.KSW_AutoSignManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	@Override  // android.content.DialogInterface$OnClickListener
	public void onClick(DialogInterface dialogInterface, int which) {
		// 종료
		KSW_AutoSignManager.clear();
		activity.finish();
	}

	ExitConfirmListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
}

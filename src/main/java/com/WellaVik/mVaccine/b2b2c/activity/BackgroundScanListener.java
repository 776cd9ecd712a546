/*
 * Answers a dialog button press by running the scan activity's confirm step, whichever button was
 * pressed.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class BackgroundScanListener implements DialogInterface.OnClickListener{
	final BackgroundScanActivity scan;

	BackgroundScanListener(BackgroundScanActivity scan) {
		this.scan = scan;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		scan.confirm();
	}
}

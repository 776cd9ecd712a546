/*
 * On click, sets the activity's checkRemote flag and closes and clears its exit dialog.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener{
	final ScanHandler helper;

	@Override
	public void onClick(View view) {
		helper.activity.checkRemote = true;
		helper.activity.exitDialog.dismiss();
		// Cleared only after dismiss, because dismiss needs the live reference.
		helper.activity.exitDialog = null;
	}

	DismissDialogListener(ScanHandler helper) {
		this.helper = helper;
	}

}

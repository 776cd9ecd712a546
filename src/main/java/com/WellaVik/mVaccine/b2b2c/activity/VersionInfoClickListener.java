/*
 * On click, reads the locally stored pattern and engine versions and shows them in an alert dialog
 * whose single button closes it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.AlertDialog;
import android.view.View;

import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.TextDecoder;

final class VersionInfoClickListener implements View.OnClickListener {
	final UiScanActivity activity;

	@Override
	public void onClick(View view) {
		// The lookups use the application context, but the builder below takes the activity, since
		// a dialog needs a window to attach to.
		String patternver = CommonUtil.getLocalPatternVersion(activity.getApplicationContext());
		String engineVer = CommonUtil.getLocalEngineVersion(activity.getApplicationContext());
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(StringDecoder.decode(""));
		dialog.setPositiveButton(TextDecoder.decode((Object) ""), new DismissClickListener(this));
		// The message is a label, the pattern version, a separator and the engine version, in that
		// order.
		dialog.setMessage(StringDecoder.decode("")+patternver+TextDecoder.decode((Object) "")+engineVer);
		dialog.show();
	}

	VersionInfoClickListener(UiScanActivity activity) {
		this.activity = activity;
	}
}

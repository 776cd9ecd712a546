/*
 * Click listener that starts the import flow by calling import1Start on CertImportActivity.
 */
package com.dalleria.cert;

import android.view.View;

final class ImportClickListener implements View.OnClickListener {
	final CertImportActivity activity;
	public void onClick(View v) {
		this.activity.import1Start();
	}
	ImportClickListener(CertImportActivity activity2) {
		this.activity = activity2;
	}
}

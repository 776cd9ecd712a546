/*
 * Ignores view clicks and only holds the CertSelectActivity passed to its constructor.
 */
package com.dalleria.cert;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {

	final CertSelectActivity activity;

	
	public void onClick(View v) {

	}

	NoOpClickListener2(CertSelectActivity act) {
		activity = act;
	}
}

/*
 * On click, opens CertSelectActivity from the certificate detail screen, passing no extras.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

final class StartCertInfoClickListener implements View.OnClickListener {

	final CertificateDetailActivity activity;
	
	
	public void onClick(View v) {

		Intent intent = new Intent(activity, CertSelectActivity.class);
	    activity.startActivity(intent);
	}


	StartCertInfoClickListener(CertificateDetailActivity act) {
		activity = act;
	}
	
}

/*
 * Click handler on the certificate detail screen that opens SignTestActivity, passing one integer
 * extra with the value 3.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.selvetra.ks.KSPkcs1;

final class OpenPageClickListener implements View.OnClickListener {
	final CertificateDetailActivity activity;

	OpenPageClickListener(CertificateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent testIntent = new Intent(this.activity, SignTestActivity.class);
		testIntent.putExtra(KSPkcs1.decode(""), 3);
		this.activity.startActivity(testIntent);
	}
}

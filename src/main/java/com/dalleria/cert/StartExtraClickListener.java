/*
 * On click, opens SignTestActivity from the certificate detail screen, adding one integer extra of
 * value 1 under a key produced by KSBigInt.decodeString.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSBigInt;

final class StartExtraClickListener implements View.OnClickListener {

	final CertificateDetailActivity activity;
	
	
	public void onClick(View v) {

        Intent intent = new Intent(activity, SignTestActivity.class);
        intent.putExtra(KSBigInt.decodeString("")	, 1);
		activity.startActivity(intent);
	}


	StartExtraClickListener(CertificateDetailActivity  act) {
		activity = act;
	}
	
}

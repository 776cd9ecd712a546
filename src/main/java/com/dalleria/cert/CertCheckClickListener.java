/*
 * Handles a click on the certificate detail screen by checking whether the selected certificate
 * carries both KM certificate data and KM key data.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalleria.crypto.KSSha2;
import com.dalleria.ksw.RSKSWKeystore;

final class CertCheckClickListener implements View.OnClickListener {

	final CertificateDetailActivity activity;
	
	
	public void onClick(View v) {

		byte[] l = activity.selectedCert.getKmCertData();
		byte[] r = activity.selectedCert.getKmKeyData();

		// If either array is missing, only a long toast is shown; if both are present, a different
		// toast is shown and CertDetailActivity is started without extras.
		if ((l == null) || (r == null)) {
			Toast.makeText(activity, RSKSWKeystore.decodeString(""), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, KSSha2.decodeString(""), Toast.LENGTH_LONG).show();
			Intent intent = new Intent(activity, CertDetailActivity.class);
			 activity.startActivity(intent);
		}
	}


	CertCheckClickListener(CertificateDetailActivity act) {
		activity = act;
	}
	
}

/*
 * Runs against a PermissionActivity and builds an RSKSWQRRelay from a string extra of the intent.
 * It copies the certificate, the key and the optional KM pair from the relay into the activity,
 * then saves them through RSKSWCertManager. Each outcome is reported as a numbered message to the
 * activity's handler: 5 for no intent, 4 for a relay error with pendingMessage set, 7 for an
 * IllegalStateException, 1 for a save and 2 for a save failure.
 */
package com.dalleria.cert;

import android.content.Intent;

import com.dalleria.crypto.KSDer;
import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWQRRelay;

import java.io.IOException;

final class CertSaveTask implements Runnable {

	final PermissionActivity owner;
	final Intent intent;
	
	
	public void run() {

		if (intent == null) {

			owner.handler.sendMessage(owner.handler.obtainMessage(5));
		} else {

			if (intent != null)
				try {
					owner.relay = new RSKSWQRRelay (intent.getStringExtra(KSDer.decodeString("") ),
							KSPkcs1PublicKey.decodeString(""), owner);
					owner.firstLaunch = true;
				} catch (RSKSWException e) {

					e.printStackTrace();
					owner.firstLaunch = false;
					owner.pendingMessage = e.getMessage();
					owner.handler.sendMessage(owner.handler.obtainMessage(4));
				} catch (IllegalStateException e) {
					e.printStackTrace();
					owner.firstLaunch = false;
					owner.handler.sendMessage(owner.handler.obtainMessage(7));
				}

			// firstLaunch is set true only when the relay was built in this run, so a relay left
			// over from an earlier attempt is not read after a failure here.
			if ((owner.relay != null) && (owner.firstLaunch)) {

				owner.certData = owner.relay.getCert();
				owner.key = owner.relay.getKey();
				owner.kmCertData = owner.relay.getKmCert();
				owner.kmKeyData = owner.relay.getKmKey();

				RSKSWCertManager manager = RSKSWCertManager.getInstance(owner.getApplicationContext());
				try {
					// The four-argument saveCert is used only when both KM arrays are present; if
					// either is missing, the two-argument form is used.
					if ((owner.kmCertData == null) || (owner.kmKeyData == null)) {
						owner.permissionGranted = manager.saveCert(owner.certData,
								owner.key);
					} else {
						owner.permissionGranted = manager.saveCert(
								owner.certData, owner.key, owner.kmCertData,
								owner.kmKeyData);
					}
				} catch (IOException e) {
					owner.pendingMessage = "인증서 저장 실패";
					owner.handler.sendMessage(owner.handler
							.obtainMessage(2));

					e.printStackTrace();
				}

				// This check runs whether or not saveCert threw; after an IOException,
				// permissionGranted keeps the value it had before.
				if (owner.permissionGranted) {
					owner.handler.sendMessage(owner.handler
							.obtainMessage(1));
				} else {
					owner.pendingMessage = "인증서 저장 실패";
					owner.handler.sendMessage(owner.handler
							.obtainMessage(2));
				}
			}
		}
	}


	CertSaveTask(PermissionActivity act, Intent itt) {
		owner = act;
		intent = itt;
	}
	
}

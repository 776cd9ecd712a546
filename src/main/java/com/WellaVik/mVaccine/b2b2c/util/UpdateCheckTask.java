/*
 * A Runnable that first checks for an app update and, when one is needed and the network is ready,
 * may override the server URL, sets a branch from a string resource and starts a download if none
 * is running. A finally block marks CommonUtil.updateChecked even when the check fails. It then
 * gathers names from ManagerController's control check, and from the internal check when the
 * owner's option enables it. A non-empty combined set is passed as a string to the owner's
 * listener together with the activity.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Activity;

import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;
import com.solrelia.smartmedic.ManagerController;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

import java.util.Set;

final class UpdateCheckTask implements Runnable {

	final ActivityLifecycleWatcher owner;
	final Activity activity;

	@Override
	public void run() {
		try {
			SmartMedicUpdater smu = new SmartMedicUpdaterImpl(owner.application
					.getApplicationContext());
			boolean resultUpdate = smu.isUpdateNeeded();
			boolean resultDownload = smu.isNetworkReady();
			String strUpdatePath = null;
			// The update path runs only when an update is needed and the network is ready;
			// otherwise control goes straight to the finally block.
			if (resultUpdate == true && resultDownload == true) {
				// The updater's server URL is replaced only by a non-null, non-empty configured
				// URL.
				if (owner.option.getCkRmUpdateUrl() != null
						&& !"".equals(owner.option.getCkRmUpdateUrl())) {
					strUpdatePath = owner.option.getCkRmUpdateUrl();
					smu.setServerUrl(strUpdatePath);
				}
				try {
					// The branch comes from a string resource found by name; if it is missing, the
					// exception is printed and the update continues without a branch.
					int nxmlIdentifier = owner.application
							.getApplicationContext()
							.getResources()
							.getIdentifier(
									ObfuscatedStringDecoder.decode(""),
									EncodedPair.decode((Object) ""),
									owner.application.getApplicationContext()
											.getPackageName());
					smu.setBranch(owner.application.getApplicationContext()
							.getString(nxmlIdentifier));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				smu.checkForUpdate();
				smu.getDownloadUrl();

				if (resultUpdate == true) {
					// A download starts only when none is already in progress.
					if (smu.isDownloading() == false) {
						try {
							smu.startDownload();
						} catch (NetworkNotAvailableException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs whether the update succeeded, failed or was skipped, so the flag means only
			// that a check was attempted.
			CommonUtil.updateChecked = true;
		}

		// Call Helper API for SmartMedic
		Set<String> result = ManagerController.CheckRmControl(this.activity);

		/**
		 * Internal check function.
		 */
		if (this.owner.option.isInternalCheck() == true) {
			Set<String> r = ManagerController.checkRmInternal(this.activity);
			result.addAll(r);
		}

		/**
		 * Main listener.
		 */
		if (result.size() > 0) {
			owner.listener.onDetected(result.toString(), this.activity);
		}
	}

	UpdateCheckTask(ActivityLifecycleWatcher newHolder, Activity activity) {
		super();
		this.owner = newHolder;
		this.activity = activity;
	}

}

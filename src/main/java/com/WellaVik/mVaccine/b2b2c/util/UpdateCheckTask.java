package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Activity;

import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;
import com.solrelia.smartmedic.ManagerController;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

import java.util.Set;

final class UpdateCheckTask implements Runnable {

	final ItemMapHolder owner;
	final Activity activity;

	@Override
	public void run() {
		try {
			SmartMedicUpdater smu = new SmartMedicUpdaterImpl(owner.context
					.getApplicationContext());
			boolean resultUpdate = smu.anyValidIdentifierName_5();
			boolean resultDownload = smu.d_4();
			String strUpdatePath = null;
			if (resultUpdate == true && resultDownload == true) {
				if (owner.options.getCkRmUpdateUrl() != null
						&& !"".equals(owner.options.getCkRmUpdateUrl())) {
					strUpdatePath = owner.options.getCkRmUpdateUrl();
					smu.M(strUpdatePath);
				}
				try {
					int nxmlIdentifier = owner.context
							.getApplicationContext()
							.getResources()
							.getIdentifier(
									ObfuscatedStringDecoder.decode(""),
									EncodedPair.decode((Object) ""),
									owner.context.getApplicationContext()
											.getPackageName());
					smu.anyValidIdentifierName(owner.context.getApplicationContext()
							.getString(nxmlIdentifier));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				smu.anyValidIdentifierName_4();
				smu.K_3();

				if (resultUpdate == true) {
					if (smu.K_4() == false) {
						try {
							smu.e_4();
						} catch (NetworkNotAvailableException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			CommonUtil.updateChecked = true;
		}

		// Call Helper API for SmartMedic
		Set<String> result = ManagerController.CheckRmControl(this.activity);

		/**
		 * Internal check function.
		 */
		if (this.owner.options.isInternalCheck() == true) {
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

	UpdateCheckTask(ItemMapHolder newHolder, Activity activity) {
		super();
		this.owner = newHolder;
		this.activity = activity;
	}

}

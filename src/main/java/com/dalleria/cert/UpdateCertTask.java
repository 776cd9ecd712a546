/*
 * Background job that renews the certificate held by a CertIssueActivity2 with the typed password
 * bytes and stores the returned table on the activity. The status and result strings are copied
 * from that table before message 1 reaches the handler.
 */
package com.dalleria.cert;

import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWException;

final class UpdateCertTask implements Runnable
{
	final CertIssueActivity2 activity;

	UpdateCertTask(CertIssueActivity2 certissueactivity2)
	{
		this.activity = certissueactivity2;
	}

	@Override
	public void run()
	{
		new KSPkcs8Util();
		RSKSWCertManager certManager = RSKSWCertManager.getInstance(this.activity.getApplicationContext());
		try
		{
			this.activity.resultTable = certManager.update(this.activity.certificate, this.activity.passwordInput.getText().toString().getBytes(), "", 4512, 200);
		}
		catch (RSKSWException exception)
		{
			// On failure, the exception's code and message go into the existing table under the
			// same keys a success uses, so the reads below work either way; the handler then
			// receives message 1 here and again after those reads.
			this.activity.resultTable.put(RSKSWException.decodeString(""), "" + exception.errorCode);
			this.activity.resultTable.put(KSHex.decodeString(""), exception.getMessage());
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
			exception.printStackTrace();
		}
		this.activity.exchangeStatus = (String)this.activity.resultTable.get(RSKSWException.decodeString(""));
		this.activity.exchangeResult = (String)this.activity.resultTable.get(KSHex.decodeString(""));
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
	}
}

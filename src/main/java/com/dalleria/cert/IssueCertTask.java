/*
 * Background job that issues a certificate from the name, ID and PIN typed into a
 * CertIssueActivity, after setting the manager's loading and saving modes. The resulting table is
 * stored on the activity and its error code and message are copied out. The handler gets message
 * -1 unless the code equals one decoded value.
 */
package com.dalleria.cert;

import com.dalleria.crypto.KSSha2;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWException;

final class IssueCertTask implements Runnable
{
	final CertIssueActivity activity;

	IssueCertTask(CertIssueActivity certissueactivity)
	{
		this.activity = certissueactivity;
	}

	@Override
	public void run()
	{
		RSKSWCertManager certManager = RSKSWCertManager.getInstance(this.activity.getApplicationContext());
		certManager.setCertLoadingMode(9);
		certManager.setCertSavingMode(8);
		try
		{
			this.activity.resultMap = certManager.issue(this.activity.nameInput.getText().toString(), this.activity.idInput.getText().toString(), this.activity.pinInput.getText().toString().getBytes(), "", 4512, 200, false);
		}
		catch (RSKSWException exception)
		{
			exception.printStackTrace();
		}
		// If issue throws, resultMap keeps whatever it held before, and these lookups read from
		// that.
		this.activity.errorCode = (String)this.activity.resultMap.get(RSKSWException.decodeString(""));
		this.activity.errorMessage = (String)this.activity.resultMap.get(KSSha2.decodeString(""));
		if (this.activity.errorCode.equals(RSKSWException.decodeString("")))
			return;
		else
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(-1));
		return;
	}
}

/*
 * Background job that pulls an imported certificate bundle from the activity's icrProtocol, stores
 * it through RSKSWCertManager, and reports back through the activity's handler. A status string
 * read from the returned table chooses the branch: one saves only signed data and cert data, the
 * other also saves two key arrays. Every result is written into fields of the owning
 * CertImportActivity before the handler message goes out, so the receiving side should read those
 * fields only after the message arrives. Message 2 follows a save, 5 a save failure, and 8 or 4
 * the remaining cases.
 */
package com.dalleria.cert;

import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;

import java.io.IOException;
import java.util.Hashtable;

final class CertLoadTask implements Runnable
{
	final CertImportActivity activity;

	CertLoadTask(CertImportActivity certimportactivity)
	{
		this.activity = certimportactivity;
	}

	@Override
	public void run()
	{
		// The new table is replaced at once by import2's result, and every value below is looked
		// up in it by a decoded key.
		Hashtable hashtable = new Hashtable();
		hashtable = this.activity.icrProtocol.import2();
		this.activity.configString3 = (String)hashtable.get(KSPkcs1PublicKey.decodeString(""));
		this.activity.configString2 = (String)hashtable.get(RSKSWException.decodeString(""));
		if (this.activity.configString3.equals(""))
		{
			this.activity.signedData = (byte[])(byte[])hashtable.get("");
			this.activity.certData = (byte[])(byte[])hashtable.get(KSPkcs1PublicKey.decodeString(""));
			try
			{
				RSKSWCertManager certManager = RSKSWCertManager.getInstance(this.activity.getApplicationContext());
				certManager.saveCert(this.activity.signedData, this.activity.certData);
				// Parsing the saved bytes is a separate step: if it fails, subject and policy
				// become empty strings and message 2 is still sent, because the save has already
				// succeeded.
				try
				{
					this.activity.certificate = new RSKSWCertificate(this.activity.signedData, "");
					this.activity.configString5 = this.activity.certificate.getSubjectDn();
					this.activity.configString6 = this.activity.certificate.getPolicy();
				}
				catch (RSKSWException exception)
				{
					this.activity.configString5 = "";
					this.activity.configString6 = "";
				}
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2));
				return;
			}
			catch (IOException ioexception)
			{
				// An I/O failure while saving sends message 5 instead, and no certificate details
				// are set.
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(5));
				return;
			}
		}
		else
		{
			// This path also pulls two key byte arrays and hands all four arrays to the
			// four-argument saveCert; parsing and messaging mirror the path above.
			if (this.activity.configString3.equals(""))
			{
				this.activity.signedData = (byte[])(byte[])hashtable.get("");
				this.activity.certData = (byte[])(byte[])hashtable.get(RSKSWException.decodeString(""));
				this.activity.keyBytes = (byte[])(byte[])hashtable.get(KSPkcs1PublicKey.decodeString(""));
				this.activity.keyData = (byte[])(byte[])hashtable.get(RSKSWException.decodeString(""));
				try
				{
					RSKSWCertManager certManager = RSKSWCertManager.getInstance(this.activity.getApplicationContext());
					certManager.saveCert(this.activity.signedData, this.activity.certData, this.activity.keyBytes, this.activity.keyData);
					try
					{
						this.activity.certificate = new RSKSWCertificate(this.activity.signedData, "");
						this.activity.configString5 = this.activity.certificate.getSubjectDn();
						this.activity.configString6 = this.activity.certificate.getPolicy();
					}
					catch (RSKSWException exception)
					{
						this.activity.configString5 = "";
						this.activity.configString6 = "";
					}
					this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2));
					return;
				}
				catch (IOException ioexception)
				{
					this.activity.handler.sendMessage(this.activity.handler.obtainMessage(5));
					return;
				}
			}
			// When neither save path runs, the same status comparison picks message 8 or message
			// 4.
			if (this.activity.configString3.equals(""))
			{
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
				return;
			}
			else
			{
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
				return;
			}
		}
	}
}

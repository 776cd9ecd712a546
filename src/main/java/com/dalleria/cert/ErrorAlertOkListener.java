package com.dalleria.cert;

import android.content.DialogInterface;

final class ErrorAlertOkListener implements DialogInterface.OnClickListener
{
	final CertListActivity activity;

	ErrorAlertOkListener(CertListActivity certlistactivity)
	{
		this.activity = certlistactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		this.activity.onBackPressed();
	}
}

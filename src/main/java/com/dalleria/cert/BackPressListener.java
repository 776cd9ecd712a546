package com.dalleria.cert;

import android.content.DialogInterface;

final class BackPressListener implements DialogInterface.OnClickListener
{
	final CertListActivity activity;

	BackPressListener(CertListActivity certlistactivity)
	{
		this.activity = certlistactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		this.activity.onBackPressed();
	}
}

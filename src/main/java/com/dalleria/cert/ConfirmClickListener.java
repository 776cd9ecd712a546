package com.dalleria.cert;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final CertInfoActivity activity;

	ConfirmClickListener(CertInfoActivity certinfoactivity)
	{
		this.activity = certinfoactivity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}

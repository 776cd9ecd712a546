package com.dalleria.cert;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final CertInfoActivity activity;

	FinishClickListener(CertInfoActivity certinfoactivity)
	{
		this.activity = certinfoactivity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}

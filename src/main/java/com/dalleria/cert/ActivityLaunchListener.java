/*
 * Click handler for a ButtonActivity view: each click opens CertListActivity and passes one string
 * extra whose key and value both come from decodeString calls.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSHmacSha;
import com.selvetra.ks.KSPkcs1PublicKey;

final class ActivityLaunchListener implements View.OnClickListener
{
	final ButtonActivity activity;

	ActivityLaunchListener(ButtonActivity buttonactivity)
	{
		this.activity = buttonactivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, CertListActivity.class);
		intent.putExtra(KSHmacSha.decodeString(""), KSPkcs1PublicKey.decodeString(""));
		this.activity.startActivity(intent);
	}
}

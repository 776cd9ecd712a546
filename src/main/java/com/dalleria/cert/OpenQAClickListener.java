package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSSha2;

final class OpenQAClickListener implements View.OnClickListener {
	final MainActivity2 activity;

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, CryptoActivity.class);
		intent.putExtra(KSSha2.decode(""), KSBigInt.decode(""));
		this.activity.startActivity(intent);
	}

	OpenQAClickListener(MainActivity2 activity) {
		this.activity = activity;
	}
}

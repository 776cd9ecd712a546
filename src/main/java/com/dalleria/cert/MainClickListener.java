/*
 * Click listener that starts MainActivity from MainActivity2 with a plain intent that carries no
 * extras.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

final class MainClickListener implements View.OnClickListener {
	final MainActivity2 activity;
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(intent);
	}
	MainClickListener(MainActivity2 activity2) {
		this.activity = activity2;
	}
}

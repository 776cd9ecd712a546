/*
 * Start screen that inflates its layout and wires its two buttons to click listeners, each of
 * which receives this activity. The activity keeps no other state.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public final class MainActivity extends Activity {
	Button firstButton;
	Button secondButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(kr.co.evbeno.dgbb.R.layout.main_activity);

		// These lookups must follow setContentView, because findViewById only searches the
		// inflated layout.
		firstButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.home_button);
		secondButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.detail_button);

		firstButton.setOnClickListener(new HomeClickListener(this));
		secondButton.setOnClickListener(new DetailClickListener(this));
	}

}

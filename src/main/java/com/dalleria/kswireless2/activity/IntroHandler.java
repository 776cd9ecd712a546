/*
 * Drives the intro steps by message.what. Code 0 updates the title and schedules code 1 after 1000
 * ms. Code 1 starts MainActivity and closes the intro. Code -1 shows a long toast and closes the
 * intro.
 */
package com.dalleria.kswireless2.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.dalleria.kswireless2.encdec.KSW_EncDecData;
import com.dalleria.kswireless2.util.KSW_Encoder;
import com.dalleria.kswireless2.util.KSW_Handler;

final class IntroHandler extends KSW_Handler {

	final IntroActivity intro;

	@Override
	public void handleMessage(Message message) {
		if(message.what == 0) {
			intro.titleView.setText(KSW_Encoder.decode(""));

			// Adding this second one-second delay to the task's first one puts MainActivity about
			// two seconds after onCreate.
			intro.handler.sendMessageDelayed(intro.handler.obtainMessage(1), 1000);
			return;
		}
		if(message.what == 1) {
			Intent intent = new Intent(intro, MainActivity.class);
			intro.startActivity(intent);
			intro.finish();
			return;
		}
		// Any other code falls through every branch and is ignored.
		if(message.what == -1) {
			Toast.makeText(intro, KSW_EncDecData.decode(""), Toast.LENGTH_LONG).show();
			intro.finish();
		}
	}

	IntroHandler(IntroActivity introActivity) {
		super();
		intro = introActivity;
	}
}

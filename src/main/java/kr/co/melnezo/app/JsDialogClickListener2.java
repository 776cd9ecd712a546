/*
 * Settles a pending JavaScript dialog result from a button press: positive confirms, negative
 * cancels, and any other button leaves it unanswered.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsDialogClickListener2 implements DialogInterface.OnClickListener {

	public final VideoWebChromeClient owner;
	public final JsResult jsResult;

	public JsDialogClickListener2(VideoWebChromeClient owner, JsResult jsResult) {
		this.owner = owner;
		this.jsResult = jsResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			jsResult.confirm();
		}else if(which == DialogInterface.BUTTON_NEGATIVE){
			jsResult.cancel();
		}
	}

}

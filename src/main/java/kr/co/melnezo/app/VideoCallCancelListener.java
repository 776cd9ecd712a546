/*
 * Dialog click handler that ends the call for the owning CallStateListener's activity on any
 * button, ignoring which one was pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class VideoCallCancelListener implements DialogInterface.OnClickListener {

	public final CallStateListener owner;

	public VideoCallCancelListener(CallStateListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EBZRNNoneVideoCallActivity.endCallFor(owner.activity);
	}

}

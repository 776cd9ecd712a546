/*
 * Dialog button handler that finishes the given video call activity on any button press, without
 * setting a result.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class FinishOnClickListener2 implements DialogInterface.OnClickListener {

	public final EBZRNVideoCallActivity holder;

	public FinishOnClickListener2(EBZRNVideoCallActivity activity) {
		holder = activity;
	}

	@Override
	public void onClick(DialogInterface v, int w) {
		holder.finish();
	}
}

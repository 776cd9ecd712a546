/*
 * Click handler that ends the given video call activity and reports RESULT_CANCELED as its result,
 * so the caller sees the screen was cancelled.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.view.View;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class CancelOnClickListener implements View.OnClickListener {

	public final EBZRNNoneVideoCallActivity holder;

	public CancelOnClickListener(EBZRNNoneVideoCallActivity activity) {
		holder = activity;
	}

	@Override
	public void onClick(View btn) {
		holder.setResult(Activity.RESULT_CANCELED);
		holder.finish();
	}
}

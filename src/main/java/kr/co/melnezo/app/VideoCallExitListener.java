/*
 * Handles the video-call exit dialog. It closes the dialog, shows the exit guide text, shows a
 * short toast, then calls the activity's helpers to reset the loading guide and end the call, in
 * that order. It reacts the same way to any button.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class VideoCallExitListener implements android.content.DialogInterface.OnClickListener {

	public final EBZRNNoneVideoCallActivity activity;

	public VideoCallExitListener(EBZRNNoneVideoCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();

		TextView tvVideoLoadingGuide = (TextView) activity.findViewById(R.id.tv_video_loading_guide);
		tvVideoLoadingGuide.setText(activity.getString(R.string.video_connect_exit_guide_message));

		Toast.makeText(activity, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();

		EBZRNNoneVideoCallActivity.setLoadingGuideFor(activity, "");
		EBZRNNoneVideoCallActivity.endCallFor(activity);
	}

}

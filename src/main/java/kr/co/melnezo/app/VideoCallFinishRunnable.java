/*
 * Tears down a video call: it marks the activity not connected, logs out of the SDK object when
 * one exists, and refreshes the video layout. It then clears the loading guide text and shows a
 * titled dialog with the finish-by-agent message string.
 */
package kr.co.melnezo.app;

import android.widget.TextView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class VideoCallFinishRunnable implements Runnable {
    public final EBZRNVideoCallActivity activity;

    public VideoCallFinishRunnable(EBZRNVideoCallActivity eBZRNVideoCallActivity) {
        this.activity = eBZRNVideoCallActivity;
    }


    @Override
    public void run() {
        EBZRNVideoCallActivity.setConnected(this.activity, false);
        // Logout is skipped when getAvcSdk returns null, so the rest of the teardown still runs.
        if (EBZRNVideoCallActivity.getAvcSdk(this.activity) != null) {
            EBZRNVideoCallActivity.getAvcSdk(this.activity).logout();
        }
        EBZRNVideoCallActivity.updateVideoLayoutFrom(this.activity);

        ((TextView) this.activity.findViewById(R.id.tv_video_loading_guide)).setText("");

        AlertHelper.showTitledMessage(
                activity,
                activity.getString(R.string.dialog_default_title),
                activity.getString(R.string.video_call_finish_by_agent_dialog_message)
        );
    }

}

/*
 * Runs when the agent ends a non-video consultation. It marks the remote side as hung up and
 * clears the loading guide text. Unless a retry was requested, it then shows a one-button dialog
 * whose listener receives this runnable.
 */
package kr.co.melnezo.app;

import android.widget.TextView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

// 상담종료 자동처리
public class NoneVideoCallFinishRunnable implements Runnable {
    public final EBZRNNoneVideoCallActivity activity;

    public NoneVideoCallFinishRunnable(EBZRNNoneVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EBZRNNoneVideoCallActivity.setRemoteHungUp(activity, true);
        ((TextView) activity.findViewById(R.id.tv_video_loading_guide)).setText("");
        // While isRetryRequested is true, only the flag and the guide text change and no dialog
        // appears.
        if(!EBZRNNoneVideoCallActivity.isRetryRequested(activity)) {
            AlertHelper.showTitledMessageWithButton(activity, activity.getString(R.string.dialog_default_title),
                    activity.getString(R.string.non_video_call_finish_by_agent_dialog_message), new NoneVideoCallDialogClickListener2(this));
        }
    }

}

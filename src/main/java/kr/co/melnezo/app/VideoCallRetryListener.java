/*
 * Handles the two buttons of a confirmation dialog shown by the video-call activity. Retry closes
 * the dialog, clears the caller id and writes a retry guide into the loading text view. Cancel
 * closes it, shows a toast, sets a client id and passes an exit guide to the activity. Other
 * buttons are ignored.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

/**
 * 화상연결 재시도/종료 확인창 처리
 */
public class VideoCallRetryListener implements DialogInterface.OnClickListener {
    public final EBZRNVideoCallActivity activity;

    public VideoCallRetryListener(EBZRNVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:        // 재시도
            dialog.dismiss();
            EBZRNVideoCallActivity.setCallerId(activity, null);
            TextView loadingGuide = (TextView) activity.findViewById(R.id.tv_video_loading_guide);
            loadingGuide.setText(activity.getString(R.string.video_connect_retry_guide_message));
            break;
        case DialogInterface.BUTTON_NEGATIVE:        // 취소
            dialog.dismiss();
            Toast.makeText(activity, PushMessage.xorString(""), Toast.LENGTH_SHORT).show();
            EBZRNVideoCallActivity.setClientId(activity, XorStrings.decodeString(""));
            // Unlike the retry branch, which writes the text view directly, the exit text goes
            // through the activity's setter.
            EBZRNVideoCallActivity.setLoadingGuide(activity, activity.getString(R.string.video_connect_exit_guide_message));
        }
    }
}

/*
 * Handles the two buttons of a retry-or-quit dialog for the video call activity. The positive
 * button resets the activity's last status to null and shows the retry guide text. The negative
 * button shows a short toast, shows the exit guide text, resets the loading guide and ends the
 * call.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class NoneVideoCallRetryListener implements DialogInterface.OnClickListener {

    public final EBZRNNoneVideoCallActivity activity;

    public NoneVideoCallRetryListener(EBZRNNoneVideoCallActivity videoactivity) {
        this.activity = videoactivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int responses) {
        // Any other button, such as a neutral one, matches neither branch, so this listener
        // neither dismisses the dialog nor changes the activity.
        if (responses == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            //동영상 다시 로딩 처리.
            EBZRNNoneVideoCallActivity.setLastStatus(activity, null);

            // 재시도 비디오 로딩 시 가이드 메시지 설정
            TextView loadingTextView = activity.findViewById(R.id.tv_video_loading_guide);
            loadingTextView.setText(activity.getString(R.string.video_connect_retry_guide_message));
        } else if (responses == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();

            Toast.makeText(activity, SasStringDecoder.xorTransform(""), Toast.LENGTH_SHORT).show();

            // 종료 시 가이드 메시지 설정
            TextView loadingTextView = activity.findViewById(R.id.tv_video_loading_guide);
            loadingTextView.setText(activity.getString(R.string.video_connect_exit_guide_message));

            EBZRNNoneVideoCallActivity.setLoadingGuideFor(activity, "");
            // Ending the call comes last, after the toast and guide text have been set on the
            // activity.
            EBZRNNoneVideoCallActivity.endCallFor(activity);
        }
    }
}

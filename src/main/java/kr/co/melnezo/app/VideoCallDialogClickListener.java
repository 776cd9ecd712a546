/*
 * Dialog click handler that ends the video call on the host's activity whichever button is
 * pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class VideoCallDialogClickListener implements DialogInterface.OnClickListener {
    public final PhoneCallStateListener videoCallHost;

    public VideoCallDialogClickListener(PhoneCallStateListener videoCallHost) {
        this.videoCallHost = videoCallHost;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        EBZRNVideoCallActivity.triggerFinishCall(this.videoCallHost.activity);
    }
}

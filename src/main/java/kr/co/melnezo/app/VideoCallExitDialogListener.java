/*
 * Handles the buttons of a video call exit dialog. Negative dismisses the dialog, loads a fixed
 * URL into the activity's web view, logs out of the AVC SDK when logged in or connected, and then
 * resets state and layout. Positive dismisses and finishes the call through triggerFinishCall.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class VideoCallExitDialogListener implements DialogInterface.OnClickListener {
    public final EBZRNVideoCallActivity activity;

    public VideoCallExitDialogListener(EBZRNVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as neutral, does nothing and leaves the dialog open.
        if(which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            EBZRNVideoCallActivity.getWebView(activity).loadUrl(XorTextUtil.xorTransform(""));
                                // Logout happens only if either flag is set. The state reset and
                                // layout update run in either case, after the logout.
                                if(EBZRNVideoCallActivity.isLoggedIn(activity) || EBZRNVideoCallActivity.isConnected(activity))
                                    EBZRNVideoCallActivity.getAvcSdk(activity).logout();

                            EBZRNVideoCallActivity.resetStateFrom(activity);
                            EBZRNVideoCallActivity.updateVideoLayoutFrom(activity);
        }else if(which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            EBZRNVideoCallActivity.triggerFinishCall(activity);
        }
    }

}

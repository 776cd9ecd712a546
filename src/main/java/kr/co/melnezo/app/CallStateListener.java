/*
 * Reacts to phone call state changes for the non-video call screen. Idle (0) and ringing (1) are
 * only logged. Off-hook (2) marks a retry as requested and logs out of the video SDK when the user
 * is logged in and the SDK exists. It then warns the user with a toast and a dialog, but only when
 * going back is allowed. Any exception is printed and swallowed, so a failure here never reaches
 * the telephony callback.
 */
package kr.co.melnezo.app;

import android.telephony.PhoneStateListener;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class CallStateListener extends PhoneStateListener {
    public final EBZRNNoneVideoCallActivity activity;

    private CallStateListener(EBZRNNoneVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override // android.telephony.PhoneStateListener
    public void onCallStateChanged(int i, String str) {
        super.onCallStateChanged(i, str);
        try {
            // The values are the TelephonyManager call states: 0 is idle, 1 is ringing and 2 is
            // off-hook. Any other value falls through without action.
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        LogUtil2.logDebug(FaceprintLoader.decodeString(LogUtil2.xorDecode("")), LogUtil2.xorDecode("") + i);
                        // The retry flag is set before the logout and the back-allowed check, so
                        // it is recorded even when no warning is shown.
                        EBZRNNoneVideoCallActivity.setRetryRequested(activity, true);
                        if (EBZRNNoneVideoCallActivity.isLoggedIn(activity) && EBZRNNoneVideoCallActivity.getAvcSdk(activity) != null) {
                            EBZRNNoneVideoCallActivity.getAvcSdk(activity).logout();
                        }
                        if (!EBZRNNoneVideoCallActivity.isBackAllowed(activity)) {
                            return;
                        }
                        Toast.makeText(activity, activity.getString(R.string.non_video_can_not_use_calling_message), 1).show();
                        // The dialog's button listener wraps this listener, which gives it access
                        // to the same activity.
                        AlertHelper.showTitledMessageWithButtonText(activity, activity.getString(R.string.dialog_default_title), activity.getString(R.string.non_video_can_not_use_calling_message), new VideoCallCancelListener(this));
                        return;
                    }
                    return;
                }
                LogUtil2.logDebug(FaceprintLoader.decodeString(LogUtil2.xorDecode("")), LogUtil2.xorDecode("") + i);
                return;
            }
            LogUtil2.logDebug(FaceprintLoader.decodeString(LogUtil2.xorDecode("")), LogUtil2.xorDecode("") + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CallStateListener(EBZRNNoneVideoCallActivity eBZRNNoneVideoCallActivity, CancelOnClickListener cancelOnClickListener) {
        this(eBZRNNoneVideoCallActivity);
    }
}

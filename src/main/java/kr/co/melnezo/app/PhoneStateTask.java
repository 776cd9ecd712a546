/*
 * A Runnable that puts the video call activity into video mode, refreshes its layout, and then
 * registers a call state listener with the telephony service.
 */
package kr.co.melnezo.app;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class PhoneStateTask implements Runnable {

    public final EBZRNVideoCallActivity activity;

    public PhoneStateTask(EBZRNVideoCallActivity callActivity) {
        activity = callActivity;
    }

    @Override
    public void run() {
        EBZRNVideoCallActivity.setVideoMode(activity, true);
        EBZRNVideoCallActivity.updateVideoLayoutFrom(activity);
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(UiHelper.reverseString(""));
        // On API 31 (S) and above, the listener is registered as a TelephonyCallback run on the
        // main executor. Older versions use listen with mask 32, which is
        // PhoneStateListener.LISTEN_CALL_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TelephonyCallback callback = new TelephonyCallStateCallback(new PhoneCallStateListener(activity, null));
            telephonyManager.registerTelephonyCallback(activity.getApplicationContext().getMainExecutor(), callback);
        } else {
            telephonyManager.listen(new PhoneCallStateListener(activity, null), 32);
        }
    }
}

/*
 * Runs when the video call switches views. It hides the activity's web view, binds the video
 * views, then subscribes a CallStateListener to call-state changes through the system
 * TelephonyManager. Each run registers a new listener.
 */
package kr.co.melnezo.app;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.view.View;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class PhoneStateRunnable implements Runnable {

    public final EBZRNNoneVideoCallActivity activity;

    public PhoneStateRunnable(EBZRNNoneVideoCallActivity eBZRNNoneVideoCallActivity) {
        this.activity = eBZRNNoneVideoCallActivity;
    }

    @Override
    public void run() {
        EBZRNNoneVideoCallActivity.getWebView(activity).setVisibility(View.GONE);
        EBZRNNoneVideoCallActivity.bindVideoViewsFor(activity);
        // The cast assumes the decoded service name resolves to the telephony service. Any other
        // name would fail the cast at runtime.
        TelephonyManager telephonyManager = (TelephonyManager) this.activity.getSystemService(TextViewWorker.xorDecode(""));
        // On API 31 and above, registerTelephonyCallback is used, and callbacks are delivered on
        // the application's main executor.
        if (Build.VERSION.SDK_INT >= 31) {
            telephonyManager.registerTelephonyCallback(this.activity.getApplicationContext().getMainExecutor(), new TelephonyCallStateCallback(new CallStateListener(this.activity, null)));
        } else {
            // Before API 31, the older listen API is used. The value 32 is
            // PhoneStateListener.LISTEN_CALL_STATE.
            telephonyManager.listen(new CallStateListener(this.activity, null), 32);
        }
    }
}

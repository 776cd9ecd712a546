/*
 * Runnable that logs a screen-share connection failure code, then shows a long toast with the
 * screen_share_connect_fail_message string.
 */
package kr.co.melnezo.app;

import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class ShareFailureToast implements Runnable {
    public final EBZRNVideoCallActivity activity;
    public final int code;

    public ShareFailureToast(EBZRNVideoCallActivity eBZRNVideoCallActivity, int i) {
        this.activity = eBZRNVideoCallActivity;
        this.code = i;
    }

    @Override
    public void run() {
        AppLog.logDebug(StringTableB.decodeString(""), Notifier.decodeXorString("") + this.code);
        // Duration 1 is Toast.LENGTH_LONG. The message comes from resources, so it follows the
        // app's locale rather than the decoded log text.
        Toast.makeText(this.activity, this.activity.getString(R.string.screen_share_connect_fail_message), 1).show();
    }
}

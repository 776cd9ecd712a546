/*
 * Counts down for a CaptureActivity, showing the remaining time as minutes and seconds on each
 * tick and finishing the activity when the time runs out.
 */
package kr.co.melnezo.app;

import android.os.CountDownTimer;

import com.google.zxing.client.android.CaptureActivity;

import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;
import kr.co.evbeno.dgbb.push.PushAgreement;

public class CaptureCountdownTimer extends CountDownTimer {

    public final CaptureActivity activity;

    public CaptureCountdownTimer(CaptureActivity act, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = act;
    }

    @Override public void onTick(long l) {

        // Whole minutes are taken by integer division, so for l = 125000 the result is 2.
        long minutes = l / 60000L;
        AAIDListContext.decodeXor("");

        //분일 경우의 자리수 통일 작업
        String min = minutes < 10 ? PushAgreement.decodeXor("") + String.valueOf(minutes) : String.valueOf(minutes);

        // Subtracting the whole minutes leaves the seconds part: (125000 - 120000) / 1000 = 5, and
        // leftover milliseconds are dropped.
        long seconds = (l - minutes * 60000L) / 1000L;
        AAIDListContext.decodeXor("");

        //초일 경우의 자리수 통일 작업
        String sec = seconds < 10 ? PushAgreement.decodeXor("") + String.valueOf(seconds) : String.valueOf(seconds);

        // The display text is minutes, a separator string and seconds, set on the view returned by
        // CaptureActivity.iIiIIiiiii(activity).
        CaptureActivity.iIiIIiiiii(activity).setText(min + AAIDListContext.decodeXor("") + sec);
    }

    @Override public void onFinish() {
        activity.finish();
    }
}

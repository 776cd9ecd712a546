/*
 * Counts down for a QRCodeScanActivity and finishes that activity when the time runs out. Each
 * tick splits the remaining milliseconds into minutes and seconds strings.
 */
package kr.co.melnezo.app;

import android.os.CountDownTimer;

import kr.co.evbeno.dgbb.comm.qrcode.QRCodeScanActivity;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;
import kr.co.evbeno.dgbb.push.PushAgreement;

public class QRCodeCountdownTimer extends CountDownTimer {

    public final QRCodeScanActivity activity;

    public QRCodeCountdownTimer(QRCodeScanActivity act, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = act;
    }

    @Override public void onTick(long l) {

        // Integer division gives whole minutes; for l = 65000 that is 1.
        long minutes = l / 60000L;
        AAIDListContext.decodeXor("");

        //분일 경우의 자리수 통일 작업
        String min = minutes < 10 ? PushAgreement.decodeXor("") + String.valueOf(minutes) : String.valueOf(minutes);

        // The minutes are removed before dividing: (65000 - 60000) / 1000 = 5 seconds, and
        // leftover milliseconds are dropped.
        long seconds = (l - minutes * 60000L) / 1000L;
        AAIDListContext.decodeXor("");

        //초일 경우의 자리수 통일 작업
        String sec = seconds < 10 ? PushAgreement.decodeXor("") + String.valueOf(seconds) : String.valueOf(seconds);
    }

    @Override public void onFinish() {
        activity.finish();
    }
}

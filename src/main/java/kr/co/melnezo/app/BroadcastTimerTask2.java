/*
 * On each Timer tick, sends a broadcast with a fixed decoded action and no extras through the
 * video call activity, on the Timer's own thread.
 */
package kr.co.melnezo.app;

import android.content.Intent;

import java.util.TimerTask;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class BroadcastTimerTask2 extends TimerTask {
    public final EBZRNVideoCallActivity activity;

    public BroadcastTimerTask2(EBZRNVideoCallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction(ReportData.xorDecode(""));
        activity.sendBroadcast(intent);
    }
}

/*
 * TimerTask that sends one broadcast with a decoded action through the held activity each time it
 * runs. How often that happens depends on how it is scheduled on a Timer.
 */
package kr.co.melnezo.app;

import android.content.Intent;

import java.util.TimerTask;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class BroadcastTimerTask extends TimerTask {

    public final EBZRNNoneVideoCallActivity activity;

    public BroadcastTimerTask(EBZRNNoneVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        String action = AppUtils.xorDecode("");
        intent.setAction(action);
        this.activity.sendBroadcast(intent);
    }
}

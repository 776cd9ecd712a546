/*
 * Restarts the session timer through the SessionManager singleton on every broadcast it receives,
 * ignoring the intent's action and extras and the stored activity.
 */
package kr.co.melnezo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.evbeno.dgbb.EBZSMMainActivity;

public class MainActivityReceiver extends BroadcastReceiver {
    public final EBZSMMainActivity activity;

    public MainActivityReceiver(EBZSMMainActivity eBZSMMainActivity) {
        super();
        this.activity = eBZSMMainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SessionManager.getInstance().startSessionTimer();
    }
}

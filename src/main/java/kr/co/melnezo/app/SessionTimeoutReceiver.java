package kr.co.melnezo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Registered while the session dialog shows: the session's end logs the user out. */
public class SessionTimeoutReceiver extends BroadcastReceiver {
    public final SessionManager owner;

    public SessionTimeoutReceiver(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.logout(true);
    }
}

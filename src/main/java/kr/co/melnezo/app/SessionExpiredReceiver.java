/*
 * Responds to any broadcast it receives, without reading the intent. It shows a short toast on the
 * session owner's activity and restarts the session timer.
 */
package kr.co.melnezo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class SessionExpiredReceiver extends BroadcastReceiver {
    public final SessionManager owner;

    public SessionExpiredReceiver(SessionManager owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(SessionManager.getActivity(owner), LogUtil2.xorDecode(""), Toast.LENGTH_SHORT).show();
        owner.startSessionTimer();
    }
}

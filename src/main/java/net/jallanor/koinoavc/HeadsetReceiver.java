/*
 * Receives headset broadcasts, logs their state, name and microphone extras (missing ints read as
 * -1) and forwards only the state to the listener.
 */
package net.jallanor.koinoavc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {

    final String tag = "DevTag";

    private HeadsetStateListener listener;

    public void setListener(HeadsetStateListener lintener) {
        listener = lintener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("state", -1);
        String name = intent.getStringExtra("name");
        int mic = intent.getIntExtra("microphone", -1);

        DebugLog.info("JallanorAVC", "st=" + Integer.toString(state) + " nm=" + name + " mic=" + Integer.toString(mic));

        // setListener must run before a broadcast arrives, because listener is used without a null
        // check.
        listener.onHeadsetStateChanged(state);
    }
}

package kr.co.melnezo.app;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;

/** The call-state callback that Android 12 and later take in place of a {@link PhoneStateListener}: it hands each state on to one. */
public class TelephonyCallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final PhoneStateListener listener;

    public TelephonyCallStateCallback(PhoneStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallStateChanged(int state) {
        listener.onCallStateChanged(state, null);
    }
}

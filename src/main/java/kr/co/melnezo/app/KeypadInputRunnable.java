/*
 * Holds a pad and a message so the message can be shown later, as an alert on the pad's activity,
 * when run is called.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class KeypadInputRunnable implements Runnable {
    public final EBZSMTransKeyPad pad;
    public final String text;

    public KeypadInputRunnable(EBZSMTransKeyPad transKeyPad, String message) {
        pad = transKeyPad;
        text = message;
    }

    public void run() {
        AlertHelper.showMessage(EBZSMTransKeyPad.getActivity(pad), text);
    }
}

/*
 * Clears FLAG_SECURE on the window of the keypad's activity, so its content can again appear in
 * screenshots and on non-secure displays.
 */
package kr.co.melnezo.app;

import android.view.WindowManager;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class SecureFlagClearer implements Runnable {
    public final EBZSMTransKeyPad pad;

    public SecureFlagClearer(EBZSMTransKeyPad eBZSMTransKeyPad) {
        pad = eBZSMTransKeyPad;
    }

    public void run() {
        EBZSMTransKeyPad.getActivity(this.pad).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}

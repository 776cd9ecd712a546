/*
 * Runnable that clears the secure window flag on the activity reached through the given keypad.
 * With the flag cleared, that window's content can again be captured or shown on non-secure
 * displays.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class ClearSecureFlagTask implements Runnable {
    public final EBZSMTransKeyPad keypad;

    public ClearSecureFlagTask(EBZSMTransKeyPad keypad) {
        this.keypad = keypad;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        EBZSMTransKeyPad.getActivity(keypad).getWindow().clearFlags(8192);
    }
}

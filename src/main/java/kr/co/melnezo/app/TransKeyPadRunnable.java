/*
 * When run, gets the activity of the held EBZSMTransKeyPad and passes it, with a decoded message,
 * to WebViewHelper.showMessage. The pad is used only to find that activity.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class TransKeyPadRunnable implements Runnable {
    public final EBZSMTransKeyPad pad;

    public TransKeyPadRunnable(EBZSMTransKeyPad eBZSMTransKeyPad) {
        this.pad = eBZSMTransKeyPad;
    }

    @Override
    public void run() {
        String message = AuthenticatorInfoContext.decodeXor("");
        WebViewHelper.showMessage(EBZSMTransKeyPad.getActivity(this.pad), message);
    }
}

/*
 * Runnable that gets the keypad's activity, loads the lang_1244 string resource from it and passes
 * that text to WebViewHelper.showMessage.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class TransKeyPadSetupTask implements Runnable {
    public final EBZSMTransKeyPad keyPad;

    public TransKeyPadSetupTask(EBZSMTransKeyPad keyPad) {
        this.keyPad = keyPad;
    }

    public void run() {
        String appVersion = EBZSMTransKeyPad.getActivity(this.keyPad).getString(R.string.lang_1244);
        WebViewHelper.showMessage(EBZSMTransKeyPad.getActivity(this.keyPad), appVersion);
    }
}

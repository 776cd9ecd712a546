/*
 * Tells the keypad's web view what share of the screen height the secure keypad takes, by loading
 * a URL built around that ratio.
 */
package kr.co.melnezo.app;

import android.util.DisplayMetrics;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class KeypadHeightReporter implements Runnable {
    public final EBZSMTransKeyPad pad;

    public KeypadHeightReporter(EBZSMTransKeyPad eBZSMTransKeyPad) {
        pad = eBZSMTransKeyPad;
    }

    public void run() {
        // Skips when the web view is missing or the keypad has no height; a 600 px keypad on a
        // 2400 px tall display gives 0.25.
        if (EBZSMTransKeyPad.getWebView(this.pad) != null && EBZSMTransKeyPad.getTransKeyCtrl(pad).getCurrentKeypadHeight() > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            EBZSMTransKeyPad.getActivity(pad).getWindowManager().getDefaultDisplay().getMetrics(dm);
            EBZSMTransKeyPad.getWebView(pad).loadUrl(StateHolder.unscramble("") + (((float) EBZSMTransKeyPad.getTransKeyCtrl(pad).getCurrentKeypadHeight()) / ((float) dm.heightPixels)) + UiUtils.decryptString(""));
        }
    }
}

/*
 * Runnable that, when run, hands the intro's mContext and a decoded message to
 * WebViewHelper.showWithSaveListener.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroStartErrorRunnable implements Runnable {
    public final EBZSMIntro intro;

    public IntroStartErrorRunnable(EBZSMIntro eBZSMIntro) {
        this.intro = eBZSMIntro;
    }

    @Override
    public void run() {
        WebViewHelper.showWithSaveListener(this.intro.mContext, CertManager.xorString(""));
    }
}

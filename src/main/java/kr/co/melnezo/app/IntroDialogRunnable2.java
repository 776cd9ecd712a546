package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroDialogRunnable2 implements Runnable {
    public final EBZSMIntro intro;

    public IntroDialogRunnable2(EBZSMIntro eBZSMIntro) {
        this.intro = eBZSMIntro;
    }

    @Override
    public void run() {
        WebViewHelper.showWithSaveListener(this.intro.mContext, CertManager.xorString(""));
    }
}

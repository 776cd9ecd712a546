/*
 * Runnable that shows a titled one-button message on the intro activity's context. The text comes
 * from the two stored string resource ids, and the button is wired to an
 * AntivirusExitClickListener holding this task. Display failures are printed rather than thrown.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroRetryTask implements Runnable {
    public final EBZSMIntro intro;
    public final int titleResId;
    public final int messageResId;

    public IntroRetryTask(EBZSMIntro intro, int titleResId, int messageResId) {
        this.intro = intro;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        try {
            WebViewHelper.showMessageResWithButton(intro.mContext, titleResId, messageResId,
                    new AntivirusExitClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

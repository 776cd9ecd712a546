/*
 * Shows a titled message dialog on the intro screen's context from two string resources, with an
 * AppExitListener on its button; any exception is printed and swallowed.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.R;

public class IntroDialogRunnable implements Runnable {
    public final EBZSMIntro intro;

    public IntroDialogRunnable(EBZSMIntro intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        try {
            AlertHelper.showTitledMessageWithButton(
                    intro.mContext,
                    intro.getString(R.string.lang_1158),
                    intro.getString(R.string.lang_1099),
                    new AppExitListener(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runnable that calls readyForStart on the stored intro screen when it is run.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroStarter implements Runnable {
    public final EBZSMIntro intro;

    public IntroStarter(EBZSMIntro intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        this.intro.readyForStart();
    }
}

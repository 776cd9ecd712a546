/*
 * When run, shows the intro screen a titled message whose button exits the app through
 * ExitClickListener.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroDialogTask implements Runnable {
  public final EBZSMIntro intro;

  public IntroDialogTask(EBZSMIntro intro) {
    this.intro = intro;
  }

  public void run() {
      AlertHelper.showTitledMessageWithButton(this.intro.mContext,
              Notifier.decodeXorString(""), ReportData.xorDecode(""), new ExitClickListener(this));
  }
}

/*
 * On any dialog button, finishes whichever activity SessionManager reports as current, not the
 * intro object it stores.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroCloseClickListener implements DialogInterface.OnClickListener {
   public final EBZSMIntro intro;

   public IntroCloseClickListener(EBZSMIntro intro) {
      this.intro = intro;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      SessionManager.getInstance().getCurrentActivity().finish();
   }
}

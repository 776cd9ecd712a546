/*
 * Receives a Boolean through ValueCallback on behalf of an EBZSMIntro and does nothing with it.
 */
package kr.co.melnezo.app;

import android.webkit.ValueCallback;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroValueCallback implements ValueCallback<Boolean> {
   public final EBZSMIntro intro;

   public IntroValueCallback(EBZSMIntro intro) {
      this.intro = intro;
   }

   @Override
   public void onReceiveValue(Boolean value) {
   }
}

/*
 * A countdown on the test activity's button. Each tick shows a prefix followed by the whole
 * seconds left, and finishing hides the activity's indicator, clears that field and resets the
 * button text.
 */
package kr.co.melnezo.app;

import android.os.CountDownTimer;

import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;

public class AppTestCountDownTimer extends CountDownTimer {
   public final AppTestActivity activity;

   public AppTestCountDownTimer(AppTestActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Integer division drops the fraction, so 4500 ms left shows 4.
      long seconds = millisUntilFinished / 1000L;
      StringBuilder label = new StringBuilder();
      String prefix = PushMessage.xorString("");
      label.insert(0, prefix);
      label.append(seconds);
      this.activity.indicatorTestButton.setText(label.toString());
   }

   @Override
   public void onFinish() {
      this.activity.indicator.hide();
      // Clears the activity's field after hiding, so the activity no longer holds the finished
      // indicator.
      this.activity.indicator = null;
      String reset = XorStrings.decodeString("");
      this.activity.indicatorTestButton.setText(reset);
   }
}

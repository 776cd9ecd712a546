/*
 * Answers the test dialog's buttons with a short toast. The positive and negative buttons each
 * show their own message, and any other button, such as neutral, shows nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.widget.Toast;

import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;

public class AppTestDialogListener implements DialogInterface.OnClickListener {
   public final AppTestActivity activity;

   public AppTestDialogListener(AppTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
         String ok = StateHolder.unscramble("");
         Toast.makeText(this.activity, ok, Toast.LENGTH_SHORT).show();
      } else if (which == DialogInterface.BUTTON_NEGATIVE) {
         String ok = CertUtil.xorDecode("");
         Toast.makeText(this.activity, ok, Toast.LENGTH_SHORT).show();
      }
   }
}

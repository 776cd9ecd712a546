/*
 * A dialog button listener that finishes the stored activity, whichever button was pressed.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {
   public final MessageDialogFragment host;
   public final Activity activity;

   public FinishActivityClickListener(MessageDialogFragment host, Activity activity) {
      this.host = host;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}

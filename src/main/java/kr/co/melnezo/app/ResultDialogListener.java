/*
 * Any button of the dialog sets result -1 (RESULT_OK) with the stored intent on an
 * EBZSMRemoteWebviewActivity and finishes it. It does not check which button was pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.content.Intent;

import kr.co.evbeno.dgbb.ui.webview.EBZSMRemoteWebviewActivity;

public class ResultDialogListener implements DialogInterface.OnClickListener {
   public final EBZSMRemoteWebviewActivity activity;
   public final Intent resultIntent;

   public ResultDialogListener(EBZSMRemoteWebviewActivity activity, Intent resultIntent) {
      this.activity = activity;
      this.resultIntent = resultIntent;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The result is set before finish() so that the caller receives this intent.
      this.activity.setResult(-1, this.resultIntent);
      this.activity.finish();
   }
}

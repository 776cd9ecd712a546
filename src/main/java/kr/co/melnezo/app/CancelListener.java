package kr.co.melnezo.app;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
   public final ScanController owner;

   public CancelListener(ScanController owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      ScanController.finishActivity(CancelListener.this.owner);
   }
}

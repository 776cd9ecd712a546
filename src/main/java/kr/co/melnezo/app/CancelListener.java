/*
 * Finishes the owning ScanActivity through its static finishScan helper whenever the dialog it is
 * attached to is cancelled.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
   public final ScanActivity owner;

   public CancelListener(ScanActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      ScanActivity.finishScan(CancelListener.this.owner);
   }
}

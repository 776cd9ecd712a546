/*
 * Makes the back key on a dialog act as a neutral-button press. It dismisses the dialog only when
 * the CommonDialog allows cancelling, then passes the optional listener BUTTON_NEUTRAL.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
   public final CommonDialog dialogHelper;
   public final DialogInterface.OnClickListener cancelListener;

   public DialogBackKeyListener(CommonDialog dialogHelper, DialogInterface.OnClickListener cancelListener) {
      this.dialogHelper = dialogHelper;
      this.cancelListener = cancelListener;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Reacts only once, on release of an uncancelled back press; returning false leaves every
      // other key to the dialog's default handling.
      if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || event.isCanceled()) {
         return false;
      }
      if (CommonDialog.isCancelable(this.dialogHelper)) {
         dialog.dismiss();
      }
      if (this.cancelListener != null) {
         // Runs even when the dialog was not dismissed, so the listener must cope with the dialog
         // still showing.
         this.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
      }
      return true;
   }
}

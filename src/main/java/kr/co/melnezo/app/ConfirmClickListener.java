/*
 * Acts on a dialog click for the owner of a CertHandler, and acts only for the positive button.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final CertHandler host;

   public ConfirmClickListener(CertHandler host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // -1: positive button
      if (which == -1) {
         // The protocol is closed before the key files are exported, and then message 20002 is
         // posted to the owner's handler.
         CertificateManager2.getProtocol(this.host.owner).close();
         this.host.owner.exportKeyFiles();
         this.host.owner.handler.sendEmptyMessage(20002);
      }

   }
}

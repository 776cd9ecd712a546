/*
 * Ends the whole process with status 0 on any dialog button.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class SystemExitClickListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         System.exit(0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}

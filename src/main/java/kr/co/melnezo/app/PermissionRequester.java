/*
 * Checks permissions on the video call activity under request code 10002. When they are granted,
 * it starts a FileDownloadTask with the activity's session key and agent id. On API 33 and above
 * three permissions are checked, below that only one.
 */
package kr.co.melnezo.app;

import android.os.Build;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class PermissionRequester implements Runnable {
   public final EBZRNVideoCallActivity activity;

   public PermissionRequester(EBZRNVideoCallActivity activity) {
   this.activity = activity;
}


   @Override
   public void run() {
      if (Build.VERSION.SDK_INT >= 33) {
         // When checkPermissions returns false, run starts no download.
         if (this.activity.checkPermissions(new String[]{CertUtil.xorDecode(""), CertUtil.xorDecode(""), CertUtil.xorDecode("")}, 10002)) {
            new FileDownloadTask(this.activity, null)
                  .execute(new String[]{EBZRNVideoCallActivity.getSessionKey(this.activity), EBZRNVideoCallActivity.getAgentId(this.activity)});
            return;
         }
      } else if (this.activity.checkPermissions(new String[]{CertUtil.xorDecode("")}, 10002)) {
         new FileDownloadTask(this.activity, null)
               .execute(new String[]{EBZRNVideoCallActivity.getSessionKey(this.activity), EBZRNVideoCallActivity.getAgentId(this.activity)});
      }

   }
}

/*
 * Handles a click on any dialog button by building an Intent from a decoded action and a decoded
 * URI and starting it from the stored activity.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class LinkClickListener implements DialogInterface.OnClickListener {
   public final Activity activity;

   public LinkClickListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      String uriString = SasStringDecoder.xorTransform("");
      Uri uri = Uri.parse(uriString);
      String action = EncryptedPayload.decodeString("");
      Intent intent = new Intent(action, uri);
      // startActivity throws ActivityNotFoundException if no activity handles this intent.
      this.activity.startActivity(intent);
   }
}

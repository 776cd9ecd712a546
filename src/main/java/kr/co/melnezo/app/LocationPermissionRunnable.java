/*
 * Runs the location step of a JSON message. If the location permission is missing, it stores the
 * arguments on the main activity, shows a toast, and requests the permission with request code
 * 10100. Otherwise it asks the activity for the geolocation at once. The arguments are stored
 * before the request, so they are already on the activity when the permission answer comes back.
 */
package kr.co.melnezo.app;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPermissionRunnable implements Runnable {

  public final JsonMessageHandler owner;
  public final JSONObject args;

  public LocationPermissionRunnable(JsonMessageHandler owner, JSONObject args) {
    this.owner = owner;
    this.args = args;
  }

  @Override
  public void run() {
    if (ContextCompat.checkSelfPermission(owner.androidInterface.activity,
            PluginCallRecord.decodeString("")) != PackageManager.PERMISSION_GRANTED) {
      // Both branches do the same thing, so whether a rationale should be shown does not change
      // the outcome.
      if (ActivityCompat.shouldShowRequestPermissionRationale(owner.androidInterface.activity,
              EncryptedPayload.decodeString(""))) {
        ((EBZSMMainSuperActivity) owner.androidInterface.activity).androidInterFaceParam = args;
        Toast.makeText(owner.androidInterface.activity.getBaseContext(),
                PluginCallRecord.decodeString(""),
                Toast.LENGTH_LONG).show();

        ActivityCompat.requestPermissions(owner.androidInterface.activity, new String[]{EncryptedPayload.decodeString("")},
                10100);
      } else {
        ((EBZSMMainSuperActivity) owner.androidInterface.activity).androidInterFaceParam = args;
        Toast.makeText(owner.androidInterface.activity.getBaseContext(),
                PluginCallRecord.decodeString(""),
                Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(owner.androidInterface.activity, new String[]{EncryptedPayload.decodeString("")},
                10100);
      }
    } else {
      // Permission has already been granted
      try {
        // A JSONException is printed, and the message then gets no location from this runnable.
        owner.androidInterface.activity.getGeoLocation(args);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}

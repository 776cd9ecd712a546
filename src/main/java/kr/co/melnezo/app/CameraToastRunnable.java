/*
 * Shows the stored message as a short toast over the stored activity whenever this Runnable is
 * run.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.widget.Toast;

public class CameraToastRunnable implements Runnable {
  public final String message;
  public final Activity activity;
  public final CameraController controller;

  public CameraToastRunnable(CameraController _controller, Activity _activity, String _message) {
    controller = _controller;
    activity = _activity;
    message = _message;
  }

  @Override
  public void run() {
    // The activity is the context the toast is built from, and LENGTH_SHORT selects the platform's
    // short display time.
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }
}

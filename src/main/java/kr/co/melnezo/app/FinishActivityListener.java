/*
 * Finishes one held activity when a dialog button is clicked, when the dialog is cancelled, or
 * when the object is run as a task. Both dialog callbacks route through run, so the finishing step
 * lives in one place.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener that finishes the given activity.
 */
public final class FinishActivityListener
    implements DialogInterface.OnClickListener,
               DialogInterface.OnCancelListener,
               Runnable {

  private final Activity activityToFinish;

  public FinishActivityListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  @Override
  public void run() {
    activityToFinish.finish();
  }
}

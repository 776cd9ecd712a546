/*
 * Dialog button listener that finishes the given activity when the positive button is pressed and
 * finishOnConfirm is true.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishOnConfirmListener
  implements DialogInterface.OnClickListener
{
  public final boolean finishOnConfirm;
  public final Activity activity;

  public FinishOnConfirmListener(boolean finishOnConfirm, Activity activity)
  {
    this.finishOnConfirm = finishOnConfirm;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE; any other button, or a false flag, does nothing.
    if ((which == -1) && (this.finishOnConfirm))
      this.activity.finish();
  }
}

/*
 * Handles the retry dialog of the recognition camera. The positive button shows the surface again,
 * resets the wait time, sets the retry time to 15000 and starts a new RecogCameraTimer. The
 * negative button switches to manual shooting by showing the shoot button and its hint. Any other
 * button does nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.view.View;

import kr.co.evbeno.dgbb.R;

public class RetryDialogClickListener implements DialogInterface.OnClickListener {

  public final RecogCameraTimer owner;

  public RetryDialogClickListener(RecogCameraTimer owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      owner.activity.mSurface.setVisibility(View.VISIBLE);
      owner.activity.waitTime = 0;
      owner.activity.retrytime = 15000;
      owner.activity.mainThread = new RecogCameraTimer(owner.activity);
      owner.activity.mainThread.start();
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      owner.activity.mSurface.setVisibility(View.VISIBLE);
      owner.activity.btn_shoot.setVisibility(View.VISIBLE);
      owner.activity.progText.setText(R.string.is_manual_shoot_mode);
    }
  }
}

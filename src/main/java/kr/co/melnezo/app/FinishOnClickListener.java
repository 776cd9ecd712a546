/*
 * Dialog button handler that calls finish on the activity SessionManager reports as current. It
 * ignores which button was pressed and which dialog the click came from.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import com.WellaVik.mVaccine.CodeReceiver;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

  public final CodeReceiver receiver;

  public FinishOnClickListener(CodeReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    SessionManager.getInstance().getCurrentActivity().finish();
  }
}

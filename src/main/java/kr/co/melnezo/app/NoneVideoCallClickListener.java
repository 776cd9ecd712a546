/*
 * Dialog button handler that ends the call on the non-video call screen through endCallFor,
 * whichever button was pressed. It does not dismiss the dialog itself.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class NoneVideoCallClickListener implements DialogInterface.OnClickListener {

  public final EBZRNNoneVideoCallActivity activity;

  public NoneVideoCallClickListener(EBZRNNoneVideoCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    EBZRNNoneVideoCallActivity.endCallFor(activity);
  }
}

/*
 * Dialog click listener that finishes the held video call activity on any button, because the
 * clicked button index is never checked.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

/**
 * Listener that finishes the video call activity.
 */
public class FinishVideoCallListener implements DialogInterface.OnClickListener {

  public final EBZRNVideoCallActivity activity;

  public FinishVideoCallListener(EBZRNVideoCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.finish();
  }
}

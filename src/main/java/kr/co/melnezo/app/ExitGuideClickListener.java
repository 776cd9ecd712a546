/*
 * Dialog button handler for the video call screen that works the same for any button. It dismisses
 * the dialog, shows a short toast, resets the activity's client id, and replaces its loading guide
 * text with the exit guide message.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class ExitGuideClickListener implements DialogInterface.OnClickListener {

  public final EBZRNVideoCallActivity activity;

  public ExitGuideClickListener(EBZRNVideoCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Toast.makeText(activity, CertManager.xorString(""), Toast.LENGTH_SHORT).show();
    EBZRNVideoCallActivity.setClientId(activity, SecureBytesHolder.decodeString(""));
    EBZRNVideoCallActivity.setLoadingGuide(activity, activity.getString(R.string.video_connect_exit_guide_message));
  }
}

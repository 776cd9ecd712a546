/*
 * Click handler for the PDF viewer's exit dialog. Only the positive button acts: it sets
 * RESULT_CANCELED and then finishes the viewer. Other buttons do nothing.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.evbeno.dgbb.ui.PdfViewerActivity;

public class PdfExitDialogListener implements DialogInterface.OnClickListener {

  public final PdfViewerActivity activity;

  public PdfExitDialogListener(PdfViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
    }
  }

}

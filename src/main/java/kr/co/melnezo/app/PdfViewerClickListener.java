/*
 * On click, moves a PdfViewerActivity's PDF view forward one page when its mode equals a decoded
 * constant. Otherwise it finishes the activity with result -1 (RESULT_OK).
 */
package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.ui.PdfViewerActivity;

public class PdfViewerClickListener implements View.OnClickListener {
   public final PdfViewerActivity activity;

   public PdfViewerClickListener(PdfViewerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (AppUtils.xorDecode("").equals(PdfViewerActivity.getMode(activity))) {
         // For example, from current page 2 it jumps to page 3.
         PdfViewerActivity.getPdfView(activity).jumpTo(PdfViewerActivity.getCurrentPage(activity) + 1, true);
      } else {
         activity.setResult(-1);
         activity.finish();
      }

   }
}

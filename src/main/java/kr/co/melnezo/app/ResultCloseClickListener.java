package kr.co.melnezo.app;

import android.app.Activity;
import android.view.View;

import kr.co.evbeno.dgbb.ui.PdfViewerActivity;

/**
 * Closes the PDF viewer with RESULT_OK, so the activity that started it sees success whenever this
 * button is used.
 */
public class ResultCloseClickListener implements View.OnClickListener {
   public final PdfViewerActivity activity;

   public ResultCloseClickListener(PdfViewerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
   }
}

/*
 * Click listener that forwards a close tap to the PDF viewer activity's onCloseRequested.
 */
package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.ui.PdfViewerActivity;

public class PdfViewerCloseClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfViewerCloseClickListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseRequested();
    }
}

/*
 * Closes its PdfViewerDialog by calling dismiss, whatever view was clicked.
 */
package kr.co.melnezo.app;

import android.view.View;

public class PdfViewerDismissClickListener implements View.OnClickListener {
    public final PdfViewerDialog owner;

    public PdfViewerDismissClickListener(PdfViewerDialog pdfViewerDialog) {
        this.owner = pdfViewerDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}

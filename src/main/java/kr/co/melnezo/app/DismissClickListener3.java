package kr.co.melnezo.app;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final PdfViewerDialog owner;

    public DismissClickListener3(PdfViewerDialog pdfViewerDialog) {
        this.owner = pdfViewerDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}

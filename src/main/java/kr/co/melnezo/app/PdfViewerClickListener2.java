package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.ui.PdfViewerActivity;

public class PdfViewerClickListener2 implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfViewerClickListener2(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseRequested();
    }
}

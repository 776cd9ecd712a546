/*
 * Routes a click on the attached view to the owning PdfViewerDialog's close request.
 */
package kr.co.melnezo.app;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final PdfViewerDialog owner;

    public ButtonClickListener(PdfViewerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCloseRequested();
    }
}

/*
 * Dialog click listener that dismisses the held PDF viewer dialog, but only for the positive
 * button.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class DismissOnPositiveListener implements android.content.DialogInterface.OnClickListener {

    public final PdfViewerDialog dialog;

    public DismissOnPositiveListener(PdfViewerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so any other button returns here without
        // dismissing.
        if (i != -1) return;
        dialog.dismiss();
    }
}

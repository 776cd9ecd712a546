/*
 * Dialog click handler that dismisses the dialog whichever button was pressed, ignoring the button
 * index.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

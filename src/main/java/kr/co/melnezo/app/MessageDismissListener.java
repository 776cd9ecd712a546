/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button is pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class MessageDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

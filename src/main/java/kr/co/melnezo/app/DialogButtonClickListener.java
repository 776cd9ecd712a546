/*
 * Closes a FirstPermissionDialog and then, if one is set, tells its listener that the positive
 * button was chosen.
 */
package kr.co.melnezo.app;

import android.view.View;

public class DialogButtonClickListener implements View.OnClickListener {
    public final FirstPermissionDialog dialog;

    public DialogButtonClickListener(FirstPermissionDialog firstPermissionDialog) {
        dialog = firstPermissionDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener is optional; without this check a dialog that has no listener would throw
        // here.
        if(FirstPermissionDialog.getListener(dialog) != null) {
            // The value -1 equals DialogInterface.BUTTON_POSITIVE.
            FirstPermissionDialog.getListener(dialog).onClick(dialog, -1);
        }
    }
}

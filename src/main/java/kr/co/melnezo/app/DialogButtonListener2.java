/*
 * Turns a view click on a CommonDialog button into a DialogInterface callback. The dialog is
 * always dismissed first, then any listener receives BUTTON_POSITIVE for btn_positive, or
 * BUTTON_NEGATIVE for btn_negative and btn_close.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.view.View;

import kr.co.evbeno.dgbb.R;

public class DialogButtonListener2 implements View.OnClickListener {
    public final CommonDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonListener2(CommonDialog dialog,
            DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null listener, or a click on a view with any other id, only dismisses the dialog.
        if (this.listener != null) {
            if (v.getId() == R.id.btn_positive) {
                this.listener.onClick(this.dialog,
                        DialogInterface.BUTTON_POSITIVE);
            } else if (v.getId() == R.id.btn_negative ||
                    v.getId() == R.id.btn_close) {
                this.listener.onClick(this.dialog,
                        DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}

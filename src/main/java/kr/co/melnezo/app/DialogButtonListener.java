/*
 * Handles clicks on a CommonDialog's buttons by closing the dialog and then forwarding the click,
 * as a DialogInterface button code, to an optional listener.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.view.View;

import kr.co.evbeno.dgbb.R;

public class DialogButtonListener implements View.OnClickListener {

    public final CommonDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonListener(CommonDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Dismissal happens before the listener runs, for every button and even when no listener
        // is set.
        dialog.dismiss();

        if (listener != null) {

            if (v.getId() == R.id.btn_positive) {

                // -1 is DialogInterface.BUTTON_POSITIVE.
                listener.onClick(dialog, -1);

            } else if (v.getId() == R.id.btn_negative || v.getId() == R.id.btn_close) {

                // -2 is BUTTON_NEGATIVE, so the close button reports the same as negative; other
                // ids only dismiss.
                listener.onClick(dialog, -2);

            }

        }

    }
}

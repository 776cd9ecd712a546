/*
 * Dismisses the given CommonDialog when the attached view is clicked.
 */
package kr.co.melnezo.app;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public DismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

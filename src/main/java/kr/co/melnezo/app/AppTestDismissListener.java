/*
 * Closes whatever dialog it is attached to when a button is clicked; the stored AppTestActivity is
 * not used by the click handling.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;

public class AppTestDismissListener implements DialogInterface.OnClickListener {

    public final AppTestActivity activity;

    public AppTestDismissListener(AppTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The `which` argument is ignored, so every button this listener is set on simply
        // dismisses.
        dialog.dismiss();
    }
}

/*
 * Dialog click handler that shows a short toast depending on the pressed button. The positive and
 * negative buttons each show their own decoded text, and any other button does nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.widget.Toast;

import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class AppTestClickListener implements DialogInterface.OnClickListener {
    public final AppTestActivity activity;

    public AppTestClickListener(AppTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The held activity serves as the toast's context, and the early return ends handling
            // once the positive case is shown.
            Toast.makeText(activity, AAIDListContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            return;
        }

        if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(activity, ErrorDispatcher.decode(""), Toast.LENGTH_SHORT).show();
        }
    }
}

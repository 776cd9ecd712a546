/*
 * Handles the result dialog's buttons, acting only on the positive button. That button sets a
 * result of -1 (Activity.RESULT_OK) on the callback's activity, carrying an Intent with an action,
 * a data URI and one extra, then finishes that activity. Any other button does nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class ResultConfirmListener implements DialogInterface.OnClickListener {
    public final CertRegisterCallback activity;

    public ResultConfirmListener(CertRegisterCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      Intent result;

        if (which == DialogInterface.BUTTON_POSITIVE) {
            result = new Intent(Notifier.decodeXorString(""), Uri.parse(UiUtils.decryptString("")));
            result.putExtra(Notifier.decodeXorString(""), UiUtils.decryptString(""));
            activity.zenbevex.setResult(-1, result);
            activity.zenbevex.finish();
        }
    }
}

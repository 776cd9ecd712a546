/*
 * Resolves a pending JavaScript dialog from an Android dialog button. Positive (-1) confirms and
 * negative (-2) cancels. Any other button, such as neutral (-3), leaves the result pending.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final RemoteWebChromeClient jsDialogHolder;
    public final JsResult jsResult;

    public JsDialogClickListener(RemoteWebChromeClient holder, JsResult result) {
        this.jsDialogHolder = holder;
        this.jsResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            this.jsResult.confirm();
        } else if (which == -2) {
            this.jsResult.cancel();
        }
    }
}

/*
 * Dialog button listener that answers a pending WebView JavaScript dialog by confirming its
 * JsResult, whichever button was pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmListener implements DialogInterface.OnClickListener {

    public final RemoteWebChromeClient owner;
    public final JsResult result;

    public JsConfirmListener(RemoteWebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // confirm() releases the page's waiting script with a positive answer.
        result.confirm();
    }
}

/*
 * Dialog click listener that answers a pending WebView JavaScript dialog. Whichever button it is
 * attached to calls confirm(), so the page's waiting call resumes with a positive answer.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmClickListener implements DialogInterface.OnClickListener {
    public final VideoWebChromeClient owner;
    public final JsResult result;

    public JsConfirmClickListener(VideoWebChromeClient videoWebChromeClient, JsResult jsResult) {
        this.owner = videoWebChromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.result.confirm();
    }
}

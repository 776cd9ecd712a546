/*
 * WebViewClient that, after each finished page load, copies the WebView's current page title into
 * the activity's toolbar title view. A page without a title leaves the toolbar text empty.
 */
package kr.co.melnezo.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import kr.co.evbeno.dgbb.ui.webview.EBZSMPmWebviewActivity;

public class WebPageTitleClient extends WebViewClient {
    public final EBZSMPmWebviewActivity activity;

    public WebPageTitleClient(EBZSMPmWebviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        TextView textView = EBZSMPmWebviewActivity.getToolbarTitle(this.activity);
        textView.setText(webView.getTitle());
    }
}

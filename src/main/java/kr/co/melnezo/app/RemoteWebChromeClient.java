/*
 * Replaces the web view's JavaScript alert and confirm with the app's titled dialogs, shown on the
 * web view's parent activity. Each JsResult goes to a click listener, so the page's call completes
 * when the user answers. Returning true tells the WebView the dialog is handled here.
 */
package kr.co.melnezo.app;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.ui.webview.EBZSMRemoteWebView;

/**
 * 웹뷰의 alert dialog, confirm dialog를 처리하는 WebChromeClient
 */
public class RemoteWebChromeClient extends WebChromeClient {

    public final EBZSMRemoteWebView webView;

    private RemoteWebChromeClient(EBZSMRemoteWebView v) {
        this.webView = v;
    }

    public RemoteWebChromeClient(EBZSMRemoteWebView v, RemoteWebViewAccess marker) {
        this(v);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            // Activity가 종료 중이면 dialog를 띄우지 않음
            if (EBZSMRemoteWebView.getParentActivity(webView).isFinishing()) {
                return false;
            }

            // The title comes from a string resource. The page's message becomes the dialog body.
            String title = EBZSMRemoteWebView.getParentActivity(webView).getString(R.string.lang_1158);
            AlertHelper.showTitledMessageWithButton(EBZSMRemoteWebView.getParentActivity(webView), title, message
                    , new JsConfirmListener(this, result));

        } catch(Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            // Activity가 종료 중이면 dialog를 띄우지 않음
            if (EBZSMRemoteWebView.getParentActivity(webView).isFinishing()) {
                return false;
            }

            String title = EBZSMRemoteWebView.getParentActivity(webView).getString(R.string.lang_1158);
            // Same flow as the alert, but it uses the confirm helper and a listener that holds the
            // JsResult.
            AlertHelper.showTitledConfirm(EBZSMRemoteWebView.getParentActivity(webView), title, message, false
                    , new JsDialogClickListener(this, result));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}

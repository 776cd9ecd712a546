/*
 * WebViewClient for a remote web view. It hands URLs with certain prefixes to other apps through
 * Intents, toggles the view's indicator as pages start, finish or fail, and persists cookies when
 * a page finishes. Failures are reported to the view's remote listener when one is set.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.evbeno.dgbb.ui.webview.EBZSMRemoteWebView;

public class RemoteWebViewClient2 extends WebViewClient {
    public final EBZSMRemoteWebView view;

    private RemoteWebViewClient2(EBZSMRemoteWebView view) {
        this.view = view;
    }

    // Accessor constructor; the marker argument is unused.
    public RemoteWebViewClient2(EBZSMRemoteWebView view, RemoteWebViewAccess marker) {
        this(view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            if (str.startsWith(WebTextDecoder.decode(""))) {
                Intent intent = new Intent(LogUtil2.decode(""), Uri.parse(str));
                this.view.getContext().startActivity(intent);
                return true;
            } else if (str.startsWith(WebTextDecoder.decode("")) || str.startsWith(LogUtil2.decode(""))) {
                Intent intent2 = new Intent(WebTextDecoder.decode(""), Uri.parse(str));
                this.view.getContext().startActivity(intent2);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        try {
            super.onPageStarted(webView, str, bitmap);
            // hideIndicator runs when a page starts and showIndicator runs when it finishes or
            // fails.
            this.view.hideIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        try {
            // Below API 21 cookies are written through CookieSyncManager; from 21 on,
            // CookieManager.flush does the same job.
            if (Build.VERSION.SDK_INT < 21) {
                if (CookieSyncManager.getInstance() != null) {
                    CookieSyncManager.getInstance().sync();
                }
            } else {
                CookieManager.getInstance().flush();
            }
            this.view.showIndicator();
            super.onPageFinished(webView, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        try {
            this.view.showIndicator();
            Logger2.log(WebTextDecoder.decode("") + i + LogUtil2.decode("") + str + WebTextDecoder.decode("") + str2);
            // The listener is optional, so it is notified only when the view has one.
            if (EBZSMRemoteWebView.getRemoteListener(this.view) != null) {
                EBZSMRemoteWebView.getRemoteListener(this.view).onReceivedErrorWebAction(LogUtil2.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.dalleria.kswireless2.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The object that the wireless-sign page reaches from JavaScript; it carries the screen, its web view
 * and the bundle of values that the screens exchange.
 */
public final class KSW_JS_Extention {

    final Activity activity;
    final WebView webView;
    final Bundle bundle;

    public KSW_JS_Extention(Activity activity, WebView webView, Bundle bundle) {
        this.activity = activity;
        this.webView = webView;
        this.bundle = bundle;
    }
}

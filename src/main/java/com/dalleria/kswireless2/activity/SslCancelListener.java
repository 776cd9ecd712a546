/*
 * Dialog button handler for the SSL error prompt. Clicking calls cancel on the stored
 * SslErrorHandler, so the WebView stops loading the page whose certificate failed. The
 * SslWebViewClient reference is kept alongside the handler.
 */
package com.dalleria.kswireless2.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener {

    final SslErrorHandler handler;

    final SslWebViewClient client;

    SslCancelListener(SslWebViewClient webViewClient, SslErrorHandler sslErrorHandler) {
        client = webViewClient;
        handler = sslErrorHandler;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        handler.cancel();
    }
}

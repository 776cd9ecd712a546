/*
 * Dialog button handler for an SSL error prompt. Clicking calls proceed on the stored
 * SslErrorHandler, which tells the WebView to keep loading despite the certificate error. The
 * SslWebViewClient reference is kept alongside the handler.
 */
package com.dalleria.kswireless2.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {

	final SslWebViewClient client;

	final SslErrorHandler handler;

	@Override  // android.content.DialogInterface$OnClickListener
	public void onClick(DialogInterface dialogInterface, int which) {
		handler.proceed();
	}

	SslProceedListener(SslWebViewClient webViewClient, SslErrorHandler sslErrorHandler) {
		client = webViewClient;
		handler = sslErrorHandler;
	}
}

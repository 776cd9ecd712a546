/*
 * WebViewClient for MainActivity's WebView that handles certificate errors. onReceivedSslError
 * builds a message from the error type plus shared closing text, then shows a dialog. Both of that
 * dialog's buttons get an SslCancelListener for the same handler. URL loading and HTTP auth
 * requests defer to the default WebViewClient behavior.
 */
package com.dalleria.kswireless2.activity;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalleria.kswireless2.makeValue.KSW_Util;
import com.dalleria.kswireless2.util.KSW_Intent_TransKey;

public final class SslWebViewClient extends WebViewClient {

    final MainActivity activity;

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String message = "";
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        // Only getPrimaryError, the most severe error on the certificate, picks the text. For
        // example, a certificate that is both expired and untrusted shows just the text for
        // whichever of the two is reported as primary.
        if (error.getPrimaryError() == SslError.SSL_IDMISMATCH) {
            message += "";
            message += KSW_Util.decode("");
        } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
            message += "";
            message += KSW_Util.decode("");
        } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
            message += "";
            message += KSW_Intent_TransKey.decode("");
        } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
            message += "";
            message += KSW_Intent_TransKey.decode("");
        } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
            message += "";
            message += KSW_Util.decode("");
        } else {
            message += "";
            message += KSW_Intent_TransKey.decode("");
        }
        message += "";

        message += KSW_Util.decode("");
        alertBuilder.setTitle(KSW_Intent_TransKey.decode(""));
        alertBuilder.setMessage(message);
        // The positive and negative buttons each receive a new SslCancelListener, so clicking
        // either one cancels the same handler and stops the load.
        alertBuilder.setPositiveButton(KSW_Util.decode(""), new SslCancelListener(this, handler));
        alertBuilder.setNegativeButton(KSW_Intent_TransKey.decode(""), new SslCancelListener(this, handler));
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning the default result lets the WebView itself load every link instead of handing
        // it to another app.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Defers to the default behavior for HTTP authentication requests.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public SslWebViewClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

}

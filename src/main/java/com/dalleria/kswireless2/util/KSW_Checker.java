package com.dalleria.kswireless2.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Hands the result of a screen that the page opened (the secure keypad, a certificate choice) back
 * to the page: on success the values of the result are kept for the session and the page reloads.
 */
public final class KSW_Checker {

    public void check(int resultCode, WebView webView, Bundle bundle) {
        if (resultCode != Activity.RESULT_OK || bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            KSW_AutoSignManager.put(key, String.valueOf(bundle.get(key)));
        }
        webView.reload();
    }
}

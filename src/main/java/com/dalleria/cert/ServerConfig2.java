package com.dalleria.cert;

import android.content.Context;

/**
 * Server settings of the issue and crypto test screens: the encryption service's address and the E2
 * that the bio-PIN issue hands back.
 */
final class ServerConfig2 {

    static final String PREFS = "cert_server";
    static final String E2_KEY = "e2";

    /** address of the encryption service; set through {@link #setBaseUrl} */
    static String encUrl = "";
    /** address of the service that answers URL-encoded AES-128 text */
    static String encUrl1 = "";

    private ServerConfig2() {
    }

    /** Points the screens at a service; null keeps the address that is set. */
    static void setBaseUrl(String baseUrl, String path) {
        if (baseUrl != null) {
            encUrl = baseUrl + (path == null ? "" : path);
            encUrl1 = encUrl;
        }
    }

    static void setE2(String e2, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(E2_KEY, e2).apply();
    }

    static String getE2(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(E2_KEY, "");
    }
}

package com.dalleria.cert;

import android.content.Context;
import android.util.Base64;

/**
 * Settings of the certificate test screens: the session-id address and the stored E2 of each key alias.
 */
final class AppSettings {

    static final String PREFS = "cert_settings";
    static final String E2_KEY = "e2";

    /** where the channel encryption fetches its session id; none unless set */
    static String sidUrl = "";

    private AppSettings() {
    }

    static String getE2(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(E2_KEY, "");
    }

    static void setE2(byte[] e2, String alias, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(E2_KEY, Base64.encodeToString(e2, Base64.NO_WRAP))
                .putString(E2_KEY + "_alias", alias)
                .apply();
    }
}

package kr.co.melnezo.app;

import android.content.Context;

/** The device UUID, the accessibility check and the language code, kept in the app's preferences. */
public class AppPreferences {
    private static final String KEY_UUID = "uuid";
    private static final String KEY_ACCESSIBILITY_CHECK = "accessibilityCheck";
    private static final String KEY_LANGUAGE = "languageCode";
    private static AppPreferences instance;

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public String getSavedUuid(Context context) {
        return PreferenceStore.getPreferences(context).getString(KEY_UUID, "");
    }

    public void saveUuid(Context context, String uuid) {
        PreferenceStore.getPreferences(context).edit().putString(KEY_UUID, uuid).apply();
    }

    public boolean isAccessibilityCheckEnabled(Context context) {
        return PreferenceStore.getPreferences(context).getBoolean(KEY_ACCESSIBILITY_CHECK, true);
    }

    public String getLanguageCode(Context context) {
        return PreferenceStore.getPreferences(context).getString(KEY_LANGUAGE, "");
    }

    public void saveLanguageCode(Context context, String languageCode) {
        PreferenceStore.getPreferences(context).edit().putString(KEY_LANGUAGE, languageCode).apply();
    }
}

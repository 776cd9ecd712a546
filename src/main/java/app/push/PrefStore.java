/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance. Typed getters
 * return the caller's default for missing keys, and each setter saves its value at once.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    private static PrefStore instance = null;
    private SharedPreferences prefs = null;

    private PrefStore(Context context) {
        prefs = context.getSharedPreferences("ZALRIRA_AGENT", Context.MODE_PRIVATE);
    }

    /**
     * The context is used only when the instance is first created and is ignored after that, even
     * if null; a first call with a null context throws in the constructor.
     */
    public static PrefStore getInstance(Context context) {
        if (null == instance) {
            instance = new PrefStore(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(key, value);
        // commit writes synchronously on the calling thread and its success result is discarded;
        // each setter opens its own editor, so every value is saved before the method returns.
        prefsPrivateEditor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putLong(key, value);
        prefsPrivateEditor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(key, value);
        prefsPrivateEditor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(key, value);
        prefsPrivateEditor.commit();
    }

}

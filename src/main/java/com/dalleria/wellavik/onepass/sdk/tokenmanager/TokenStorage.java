package com.dalleria.wellavik.onepass.sdk.tokenmanager;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's stored tokens: per token id, the wrapped token and the record that came with it. */
public class TokenStorage {
    private static final String PREFS_NAME = "onepass_tokens";
    private final SharedPreferences prefs;

    public TokenStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String id, String token, String code, String type, String timestamp, String args) {
        JSONObject record = new JSONObject();
        try {
            record.put("token", token).put("code", code).put("type", type)
                    .put("timestamp", timestamp).put("args", args);
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(id, record.toString()).apply();
    }

    /** The stored token of the id, or null when none is stored. */
    public String load(String id) {
        String record = id == null ? null : prefs.getString(id, null);
        if (record == null) {
            return null;
        }
        try {
            return new JSONObject(record).optString("token", null);
        } catch (JSONException e) {
            return null;
        }
    }

    public void delete(String id) {
        prefs.edit().remove(id).apply();
    }

    public void deleteAll() {
        prefs.edit().clear().apply();
    }
}

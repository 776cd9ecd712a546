/*
 * Wraps one SharedPreferences file, "pref_pms", with typed getters and setters that log and fall
 * back to a default instead of throwing when the key is null or the access fails. Every put goes
 * through the single editor created in the constructor and is committed synchronously right after.
 * getString reads "dvc_id" through NTPAgent.PREFERENCES instead of this file, which is why the
 * context is kept.
 */
package com.zalrira.pushagent.daegubank.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.helper.IPHLog;

public class Prefs {
	/**
	 * One editor serves all put methods; each put commits it before returning.
	 */
	private SharedPreferences.Editor edit;
	private SharedPreferences prefs;
	private Context context;

    public Prefs(Context context) {
		// Mode 4 is the platform value of MODE_MULTI_PROCESS.
		prefs = context.getSharedPreferences("pref_pms", 4);
		edit = prefs.edit();
		this.context = context;
	}

	public Boolean getBoolean(String key) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return false;
		}

		try {
			return prefs.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public int getInt(String key) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return -1;
		}

		try {
			return prefs.getInt(key, -1);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * A null key or a failed read returns -1, not def.
	 */
	public int getInt(String key, int def) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return -1;
		}

		try {
			return prefs.getInt(key, def);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Boxed Long; a missing key, null key or failed read all yield -1.
	 */
	public Long getLong(String key) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return -1L;
		}
		try {
			return prefs.getLong(key, -1L);
		} catch (Exception e) {
			e.printStackTrace();
			return -1L;
		}
	}

	public String getString(String key) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return "";
		}
		try {
			// The device id comes from NTPAgent.PREFERENCES, so a value stored here under "dvc_id"
			// is never returned.
			if (key.equals("dvc_id")) {
				IPHLog.d("PMS", "API_CALL ==> PREF_DVC_ID : "
						+ NTPAgent.PREFERENCES.getDVCID(context));
				return NTPAgent.PREFERENCES.getDVCID(context);

			} else {
				if(key.equals("registration_id")){
					IPHLog.d("PMS", "API_CALL ==> KEY_FCM_TOKEN : " + prefs.getString(key, ""));
				}
				return prefs.getString(key, "");
			}

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public void putBoolean(String key, boolean value) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return;
		}

		try {
			edit.putBoolean(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Commit still runs when the put threw, writing whatever the editor already holds.
		edit.commit();
	}

	public void putInt(String key, int value) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return;
		}

		try {
			edit.putInt(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		edit.commit();
	}

	public void putLong(String key, long value) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return;
		}

		try {
			edit.putLong(key, value);
		} catch (Exception e) {
			e.printStackTrace();

		}

		edit.commit();
	}

	public void putString(String key, String value) {
		if (key == null) {
			CLog.e("[Prefs] key cannot be null");
			return;
		}
		// A null value is refused rather than stored, so an existing entry for the key stays
		// unchanged.
		if (value == null) {
			CLog.e("[Prefs] value cannot be null");
			return;
		}

		try {
			edit.putString(key, value);
		} catch (Exception e) {
			e.printStackTrace();

		}

		edit.commit();
	}
}

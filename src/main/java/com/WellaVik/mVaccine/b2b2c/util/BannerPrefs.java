package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The scan screen's banner settings (how many show, which one showed last) and its hidden-string decoder, which decodes nothing and returns what it is given. */
public final class BannerPrefs {
    static final String PREFS = "banner";

    public static String decode(String value) {
        return value;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getBannerCount(Context context) {
        return prefs(context).getInt("count", 1);
    }

    public static int getBannerIndex(Context context) {
        return prefs(context).getInt("index", -1);
    }

    public static void saveBannerIndex(Context context, int index) {
        prefs(context).edit().putInt("index", index).apply();
    }
}

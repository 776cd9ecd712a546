/*
 * Stores and reads string values by key through Prefs, opening a new Prefs on every call.
 */
package com.zalrira.pushagent.daegubank.common.util;

import android.content.Context;

public class DataKeyUtil {

	public static void setDBKey(Context context, String key, String value){ 
		Prefs prefs = new Prefs(context);
		prefs.putString(key, value);
	}
	
	public static String getDBKey(Context context, String key){
		Prefs prefs = new Prefs(context);
		String result = prefs.getString(key);
		return result;
	}
}

/*
 * Wraps the app's default SharedPreferences in one shared instance that stores and reads string
 * values, committing each change synchronously.
 */
package com.brilalin.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class PreferenceDelegator {

    /**
     * The first Context passed decides which preferences are used; contexts passed later are
     * ignored.
     */
    private static PreferenceDelegator mInstance;
	private SharedPreferences mPreferences;
	
	private PreferenceDelegator(Context context) {
		mPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	protected static PreferenceDelegator getInstance(Context context) {
		if( mInstance == null ) {
			mInstance = new PreferenceDelegator( context );
		}
		
		return mInstance;
	}
	
	protected boolean contains( String key ) {
		return mPreferences.contains(key);
	}
	
	
	protected String get ( String key ) {
		
		// An absent key yields "" instead of null.
		return mPreferences.contains(key) ? mPreferences.getString(key, null) : "";
		
	}
	
	protected void put ( String key, String value) {
		// commit writes to disk before returning, so the value is persisted by the time put
		// returns.
		mPreferences.edit().putString(key, value).commit();
	}
	
	protected void remove( String key ) {
		mPreferences.edit().remove(key).commit();
	}
	
	protected void removeAll() {
		mPreferences.edit().clear().commit();
	}
	
	
}

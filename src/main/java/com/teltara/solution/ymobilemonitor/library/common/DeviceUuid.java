/*
 * Creates one device UUID per process and keeps it in a static field. The first constructor call
 * loads it from private preferences. If nothing is saved, it derives the UUID from ANDROID_ID,
 * then from the telephony device ID, and otherwise picks a random one, then saves it. getUuid only
 * reads the field.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;


/**
 * 기기 고유의 UUID
 */
public class DeviceUuid {

	private static UUID uuid;

    public DeviceUuid(Context context) {
    	if(uuid == null) {
	        // The second null check inside the class lock stops two threads that both passed the
	        // first check from deriving and saving twice.
	        synchronized (DeviceUuid.class) {
	            if(uuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences( "identify.xml", Context.MODE_PRIVATE);
	                final String id = prefs.getString("identify", null);
	    			if(id != null) {
	    			    uuid = UUID.fromString(id);
	    			} else {
	    			    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	    			    // 이 고정된 ANDROID_ID 값이면 기기 ID를, 그것도 없으면 임의의 UUID를 사용합니다
	    			    try {
	    			        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
	    			            // nameUUIDFromBytes is deterministic, so the same ID always yields
	    			            // the same UUID.
	    			            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
	    			        } else {
	    			            final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	    			            uuid = deviceId!=null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
	    			        }
	    			    } catch (UnsupportedEncodingException e) {
	    			        // 예외를 그대로 던진다
	    			        throw new RuntimeException(e);
	    			    }

	    			    prefs.edit().putString("identify",uuid.toString()).commit();
	    			}
	            }	            
	        }
    	}
    }
    
    /**
     * Returns null until a DeviceUuid has been constructed.
     */
    public static UUID getUuid() {
    	return uuid;
    }
}

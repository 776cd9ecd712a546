/*
 * Builds a 36-character device identifier from ANDROID_ID. Normally this is a name-based UUID of
 * its UTF-8 bytes. For one listed ANDROID_ID value, getUUIDFromDeviceSerial builds a UUID from
 * hash codes of ANDROID_ID with the serial and model, or with the current time. Each result is
 * right-padded with '0' to 36 characters by getFixableDigitUUID. The class also reports the model
 * name and whether the SDK level reaches Jelly Bean or Marshmallow.
 */
package com.zalrira.pushagent.daegubank.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.zalrira.pushagent.helper.IPHLog;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class PhoneState {
    private static final boolean IS_NEW_UUID = true;

    public static String generateUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            String deviceId;

            // 고정값 ANDROID_ID 인 단말은 다른 방식으로 UUID 생성
            if (!"9774d56d682e549c".equals(androidId)) {
                // nameUUIDFromBytes gives a type 3 UUID, so the same ANDROID_ID always maps to the
                // same identifier.
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                CLog.w("Not Support Devices Create androidID");
                deviceId = getUUIDFromDeviceSerial(context);
            }

            if (deviceId == null) {
                return null;
            }
            // UUID 형식 맞춤
            IPHLog.d("PMS", "API_CALL ==> " + "PhoneState.generateUUID : " + getFixableDigitUUID(deviceId));
            return getFixableDigitUUID(deviceId);
        } catch (UnsupportedEncodingException e) {
            e.getStackTrace();
        }
        return null;
    }

    public static String getDeviceName() {
        return android.os.Build.MODEL;
    }

    private static String getDeviceSerialNumber() {
        final String serial = Build.SERIAL;
        // A serial reported as "unknown" becomes an empty string before hashing.
        final String serialInfo = serial.equals("unknown") ? "" : serial;
        return serialInfo;
    }

    private static String getUUIDFromDeviceSerial(Context context) {
        final String deviceId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // On SDK 25 and below the result is stable: the most significant bits come from the
        // ANDROID_ID hash, and the least significant from the serial hash shifted into the upper
        // 32 bits, OR'd with the model name hash.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            // 1. 단말기 구분값
            // 2. 단말기 시리얼
            UUID deviceUuid = new UUID(deviceId.hashCode(), ((long) ("" + getDeviceSerialNumber()).hashCode() << 32) | ("" + getDeviceName()).hashCode());
            return deviceUuid.toString();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            CLog.i("PERMISSION_GRANTED");
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // 1. 단말기 구분값
            // 2. 1970년1월1일0시0분0초를 기점으로 경과된 시간
            String uuid = new UUID(deviceId.hashCode(), System.currentTimeMillis() / 2).toString();

            return getFixableDigitUUID(uuid);
        } else {
            CLog.i("PERMISSION_DENIED");
            CLog.e("Not Support Devices Create UUID");
        }
        // Without that permission, generateUUID pads the empty string returned here into 36 zeros.
        return "";
    }

    private static String getFixableDigitUUID(String deviceUuid) {
        // UUID 형식 맞춤 (36자리보다 짧으면 뒤에 0을 채움)
        StringBuilder bbu = new StringBuilder();
        // A UUID's toString is already 36 characters, so no zeros are added to it; longer input
        // gives a negative count and is returned untruncated. For example, "" becomes 36 zeros.
        int loopcount = 36 - deviceUuid.length();
        bbu.append(deviceUuid);
        for(int i=0;i<loopcount;i++) {
            bbu.append("0");
        }
        return bbu.toString();
    }

    public static boolean orMoreJellyBean() {
        boolean bln = false;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bln = true;
            }
        } catch(Exception e) { }
        return bln;
    }

    public static boolean orMoreMarshmallow() {
        boolean bln = false;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bln = true;
            }
        } catch(Exception e) { }
        return bln;
    }
}

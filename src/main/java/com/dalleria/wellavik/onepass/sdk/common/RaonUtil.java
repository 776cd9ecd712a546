package com.dalleria.wellavik.onepass.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Base64;
import android.widget.TextView;

import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK's helpers: resources, device id, timing logs, byte wiping, PEM and JSON ordering. */
public class RaonUtil {
    private static final String LOG_TAG = "RaonUtil";
    private static final String PREFS_NAME = "onepass_device";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final Map<String, Long> startTimes = new HashMap<>();
    private static String deviceId;

    public static int getResourceID(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The device id that {@link #SetDeviceID} gave, else one made once and kept for the app. */
    public static String getDeviceID(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = new RandomIdGenerator().getModel();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static void SetDeviceID(String did, Context context) {
        deviceId = did;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_ID, did).apply();
    }

    public static void Release() {
        startTimes.clear();
    }

    /** Whether the authenticator is one of the local ones that the app allows. */
    public static boolean IsRaonAuthenticator(String aaid) {
        String[] names = OPDataManager.getAuthNames();
        return aaid != null && names != null && Arrays.asList(names).contains(aaid);
    }

    /** The policy number that ends a certificate policy OID, or 0 when there is none. */
    public static int GetOID(String oid) {
        if (oid == null || oid.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(oid.substring(oid.lastIndexOf('.') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the receiver that can travel in an Intent to another component. */
    public static ResultReceiver GetReceiverForSending(ResultReceiver receiver) {
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver sendable = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return sendable;
    }

    public static void checkTimeStart(String name) {
        startTimes.put(name, System.currentTimeMillis());
    }

    public static void checkTimeEnd(String name) {
        Long start = startTimes.remove(name);
        if (start != null) {
            OnePassLogger.i(LOG_TAG, name, (System.currentTimeMillis() - start) + "ms");
        }
    }

    public static void initByteArray(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    public static byte[] SHA256(byte[] data) throws java.security.NoSuchAlgorithmException {
        return java.security.MessageDigest.getInstance("SHA-256").digest(data);
    }

    public static String encodeToPEM(byte[] certificate) {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(certificate, Base64.DEFAULT)
                + "-----END CERTIFICATE-----\n";
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Samsung Pass is an outside service that this build doesn't carry. */
    public static boolean isSupportedSamsungPass(Context context) {
        return false;
    }

    public static void setGlobalFont(Context context, TextView view, boolean bold) {
        Typeface typeface = bold ? OPDataManager.getBoldTypeface() : OPDataManager.getRegularTypeface();
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /** The array's objects in the order of their {@code key}. */
    public static JSONArray sortJsonArray(JSONArray array, final String key) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        Collections.sort(items, new JsonKeyComparator(key));
        return new JSONArray(items);
    }
}

/*
 * Collects the push agent's public static helpers: device identifiers, typed preference access,
 * intent and URI constants, trace and crypto pass-throughs, and conversion between JSON text and
 * string maps. DEVICE and PREFERENCES both work on the PrefStore singleton obtained from a
 * Context. Values written by one helper, such as the device id, the serial, the PUSH_CTN value or
 * the push token, are read back by the others and persist in that store. The device id and serial
 * are generated on first read and then cached, so every later read returns the stored value.
 * INTENT holds the action names, extra keys and URI parts shared between agent components, and
 * records delivery acknowledgements as boolean flags in the same store.
 */
package com.zalrira.pushagent.agent;

import app.push.AgentIdentity;
import app.push.PrefStore;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.IPHTrace;
import com.zalrira.pushagent.helper.crypto.IPHCryptoAES;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * ##############################################################################################
 * ##############################################################################################
 * ##############################################################################################
 * <p>
 * [PUBLIC API] 공개 API 목록
 * <p>
 * ##############################################################################################
 * ##############################################################################################
 * ##############################################################################################
 */

public class NTPAgent
{
    /**
     * Android 패키지 명 반환
     */
    public static final String AGENT_PACKAGE_NAME = "com.zalrira.pushagent.daegubank";

    /**
     * 인코딩 UTF-8 반환
     */
    public static final String AGENT_ENCODING = "UTF-8";

    /**
     * Log tag used by the DEVICE methods when they report the values they return or store.
     */
    private static final String TAG = NTPAgent.class.getSimpleName();

    /**
     * Push Agent 디바이스 class
     */
    public static final class DEVICE
    {
        /**
         * Returns a device id that is built once and then cached under PUSH_DEVICE_ID, so getIMEI
         * and setIMEI share one value. The id is a UUID whose high 64 bits come from the
         * ANDROID_ID hash and whose low 64 bits come from the hardware id hash, with fallbacks
         * when either source is empty.
         */
        public static String getIMEI(Context context)
        {
            // A stored value always wins; an empty result means no id has been generated or set
            // yet.
            String sRet = PrefStore.getInstance(context).getString("PUSH_DEVICE_ID", "");
            if (IPHString.isEmpty(sRet)) {
                String sANDROID_ID = ""
                        + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String sIMEI = "";
                try {
                    // Hardware ids are only read on API 28 and below; on newer releases sIMEI
                    // stays empty and the low half uses the fallback further down.
                    if (Build.VERSION.SDK_INT <= 28) {
                        TelephonyManager telephonyManager = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        // API 26 to 28 use getImei, and older releases use getDeviceId.
                        if (Build.VERSION.SDK_INT >= 26) {
                            sIMEI = sIMEI + telephonyManager.getImei();
                        }
                        else {
                            sIMEI = sIMEI + telephonyManager.getDeviceId();
                        }
                    }
                }
                catch (SecurityException e) {
                    // Without the phone-state permission the read throws SecurityException, which
                    // is only logged; sIMEI stays empty and generation still completes.
                    IPHLog.printStackTrace(e);
                }
                // If ANDROID_ID is empty, the high half is the current time in milliseconds, so
                // the id differs per install but is fixed once it is stored.
                long iANDROID_ID_INT = System.currentTimeMillis();
                if (!IPHString.isEmpty(sANDROID_ID)) {
                    // String.hashCode returns an int that is sign-extended into the long, so each
                    // half varies over only 32 bits.
                    iANDROID_ID_INT = sANDROID_ID.hashCode();
                }
                // The default low half is half the high half. For example, an ANDROID_ID hash of
                // 100 with no hardware id gives UUID(100, 50), written
                // 00000000-0000-0064-0000-000000000032.
                long iIMEI_INT = iANDROID_ID_INT / 2;
                if (!IPHString.isEmpty(sIMEI)) {
                    iIMEI_INT = sIMEI.hashCode();
                }
                UUID uuid = new UUID(iANDROID_ID_INT, iIMEI_INT);
                sRet = uuid.toString();
                // Persisting the id makes the next call take the early path and return the same
                // string.
                PrefStore.getInstance(context).putString("PUSH_DEVICE_ID", sRet);
            }
            IPHLog.d(TAG, "getIMEI(context) return " + sRet);
            return sRet;
        }

        /**
         * # 저장된 시리얼이 없으면 현재 시간으로 생성하여 저장 함
         */
        public static String getIMSI(Context context)
        {
            // A stored serial, whether generated here or supplied through setIMSI, is returned
            // unchanged.
            String sRet = PrefStore.getInstance(context).getString("PUSH_DEVICE_SERIAL", "");
            if (IPHString.isEmpty(sRet)) {
                long sysTime = System.currentTimeMillis();
                // Only the first character of this hex text is used below.
                String hexTime = Long.toString(sysTime, 16);
                // Despite its name, this is S followed by the decimal millisecond value twice,
                // which is long enough for the 14-character cut below.
                String longHexTime = "S" + sysTime + sysTime;

                // Example: a time of 1234567890123 gives S12345678901231234567890123. The cut
                // gives S1234567890123, and the first hex digit 1 is appended, giving
                // S12345678901231. Upper-casing only changes the result when that hex digit is a
                // letter.
                sRet = ((longHexTime.substring(0, 14)) + hexTime.charAt(0)).toUpperCase(); // 항상 15자리
                PrefStore.getInstance(context).putString("PUSH_DEVICE_SERIAL", sRet);
            }
            IPHLog.d(TAG, "getIMSI(...) return " + sRet);
            return sRet;
        }

        /**
         * 현재 CTN 조회 처리 함
         */
        public static String getMSIN(Context context)
        {
            // Returns an empty string until setMSIN has stored a non-empty value; nothing is
            // generated here.
            String sRet = PrefStore.getInstance(context).getString("PUSH_CTN", "");
            IPHLog.d(TAG, "getMSIN(...) return " + sRet);
            return sRet;
        }

        /**
         * Stores a caller-supplied id only when none is stored, so it never replaces an id already
         * generated by getIMEI or set earlier.
         */
        private static void setIMEI(Context context, String sIMEI)
        {
            String sRet = PrefStore.getInstance(context).getString("PUSH_DEVICE_ID", "");
            if (IPHString.isEmpty(sRet)) {
                IPHLog.d(TAG, "setIMEI(context, " + sIMEI + ")");
                PrefStore.getInstance(context).putString("PUSH_DEVICE_ID", sIMEI);
            }
        }

        /**
         * Same first-write rule for the serial: a value set here before the first getIMSI call
         * takes the place of generation, and any later call is ignored.
         */
        public static void setIMSI(Context context, String sIMSI)
        {
            String sRet = PrefStore.getInstance(context).getString("PUSH_DEVICE_SERIAL", "");
            if (IPHString.isEmpty(sRet)) {
                PrefStore.getInstance(context).putString("PUSH_DEVICE_SERIAL", sIMSI);
            }
        }


        /**
         * Unlike the other setters, this overwrites any stored value; an empty argument is
         * ignored, so a blank value cannot clear it.
         */
        public static void setMSIN(Context context, String sMSIN)
        {
            IPHLog.d(TAG, "setMSIN(..., " + sMSIN + ")");
            if (!IPHString.isEmpty(sMSIN)) {
                PrefStore.getInstance(context).putString("PUSH_CTN", sMSIN);
            }
        }
    }

    /**
     * Push Agent 구성값 class
     */
    public static final class PREFERENCES
    {
        /**
         * Key under which setPushToken writes the token and getPushToken reads it back.
         */
        public static final String KEY_STR_FCMToken = "FCMToken";
        public static final String KEY_STR_DVCID = "DVCID";

        /**
         * Each typed getter and putter goes through the application context and falls back to the
         * default, or writes nothing, when no store instance is returned.
         */
        public static boolean getBoolean(Context context, String key, boolean iDefault)
        {
            boolean bRet = iDefault;
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                bRet = prefs.getBoolean(key, iDefault);
            }
            return bRet;
        }

        public static String getDVCID(Context context)
        {
            // The DVCID comes from AgentIdentity, not from the KEY_STR_DVCID preference.
            return AgentIdentity.getInstance(context.getApplicationContext()).getDID();
        }

        public static int getInt(Context context, String key, int iDefault)
        {
            int iRet = iDefault;
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                iRet = prefs.getInt(key, iDefault);
            }
            return iRet;
        }

        public static String getLOG_lstSvcReqTime(Context context)
        {
            // The three LOG getters read keys whose names match the URI_PARAM_lst constants in
            // INTENT, and return none when a key has never been written.
            String iRet = PrefStore.getInstance(context).getString("lstSvcReqTime", "none");
            return iRet;
        }

        public static String getLOG_lstSvcSucTime(Context context)
        {
            String iRet = PrefStore.getInstance(context).getString("lstSvcSucTime", "none");
            return iRet;
        }

        public static String getLOG_lstTskErrCode(Context context)
        {
            String iRet = PrefStore.getInstance(context).getString("lstTskErrCode", "none");
            return iRet;
        }

        public static long getLong(Context context, String key, long iDefault)
        {
            long iRet = iDefault;
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                iRet = prefs.getLong(key, iDefault);
            }
            return iRet;
        }

        public static String getPushServerAddress(Context context)
        {
            // Returns AgentIdentity's default mid; nothing is read from preferences here.
            return AgentIdentity.getInstance(context.getApplicationContext()).getDefaultMid();
        }

        public static String getPushToken(Context context)
        {
            // Returns an empty string until setPushToken has run.
            String sRet = PrefStore.getInstance(context.getApplicationContext()).getString(KEY_STR_FCMToken, "");
            return sRet;
        }

        public static String getString(Context context, String key, String sDefault)
        {
            String sRet = sDefault;
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                sRet = prefs.getString(key, sDefault);
            }
            return sRet;
        }

        /**
         * @param context       디바이스 Context
         * @return JSON 객체
         * @deprecated
         */
        @Deprecated
        public static JSONObject getUserInformation(Context context)
        {
            // Returns null when the key is absent or the stored text is not valid JSON; a parse
            // error is only logged.
            JSONObject mapRet = null;
            String sJSON = PrefStore.getInstance(context.getApplicationContext())
                    .getString("fet_2005", "");
            if (!IPHString.isEmpty(sJSON)) {
                try {
                    mapRet = new JSONObject(sJSON);
                }
                catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
            return mapRet;
        }

        public static void putBoolean(Context context, String key, boolean value)
        {
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                prefs.putBoolean(key, value);
            }
        }

        public static void putInt(Context context, String key, int value)
        {
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                prefs.putInt(key, value);
            }
        }

        public static void putLong(Context context, String key, long value)
        {
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                prefs.putLong(key, value);
            }
        }

        public static void putString(Context context, String key, String value)
        {
            PrefStore prefs = PrefStore.getInstance(context.getApplicationContext());
            if (prefs != null) {
                prefs.putString(key, value);
            }
        }

        /**
         * @param context       디바이스 Context
         * @param pushToken     FCM Push Token
         * @hide
         */
        public static void setPushToken(Context context, String pushToken)
        {
            // Overwrites any earlier token without checking the value, so an empty string is
            // stored as given.
            PrefStore.getInstance(context.getApplicationContext()).putString(KEY_STR_FCMToken, pushToken);
        }

        /**
         * @param context       디바이스 Context
         * @param sInformations JSON 객체
         * @deprecated
         */
        @Deprecated
        public static void setUserInformation(Context context, JSONObject sInformations)
        {
            // A null argument is ignored and any previously stored JSON is kept.
            if (sInformations != null) {
                String sJSON = sInformations.toString();
                PrefStore.getInstance(context.getApplicationContext())
                        .putString("fet_2005", sJSON);
            }
        }
    }

    /**
     * Legacy Agent 구성값 class
     * @hide
     */
    public static final class INTENT {
        /**
         * Values carried in the pushType extra.
         */
        public static final int PUSH_TYPE_IDLE = 0;
        public static final int PUSH_TYPE_PUBLIC = 1;
        public static final int PUSH_TYPE_PRIVATE = 2;
        /**
         * Values carried in the ackType extra.
         */
        public static final int ACK_TYPE_IDLE = 0;
        public static final int ACK_TYPE_RECEIVE = 1;
        public static final int ACK_TYPE_READ = 2;
        /**
         * Values carried in the changetype extra.
         */
        public static final int CHANGE_TYPE_NORMAL = 0;
        public static final int CHANGE_TYPE_COM = 1;
        public static final int CHANGE_TYPE_DEV = 2;
        public static final String ACTION_AGENT_ALARM = "com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM";
        public static final String ACTION_AGENT_DESTROY = "com.zalrira.pushagent.daegubank.ACTION_AGENT_DESTROY";
        public static final String ACTION_AGENT_INI_DATA = "com.zalrira.pushagent.daegubank.ACTION_AGENT_INI_DATA";
        public static final String ACTION_AGENT_PAUSE = "com.zalrira.pushagent.daegubank.ACTION_AGENT_PAUSE";
        public static final String ACTION_AGENT_READY = "com.zalrira.pushagent.daegubank.ACTION_AGENT_READY";
        public static final String ACTION_AGENT_READ_MSG = "com.zalrira.pushagent.daegubank.ACTION_AGENT_READ_MSG";
        public static final String ACTION_AGENT_RECEIVE_MSG = "com.zalrira.pushagent.daegubank.ACTION_AGENT_RECEIVE_MSG";
        public static final String ACTION_AGENT_REGISTRATION = "com.zalrira.pushagent.daegubank.ACTION_AGENT_REGISTRATION";
        public static final String ACTION_AGENT_REQ_DVCID = "com.zalrira.pushagent.daegubank.ACTION_AGENT_REQ_DVCID";
        public static final String ACTION_AGENT_RESUME = "com.zalrira.pushagent.daegubank.ACTION_AGENT_RESUME";
        public static final String ACTION_AGENT_START = "com.zalrira.pushagent.daegubank.ACTION_AGENT_START";
        public static final String ACTION_AGENT_UNKNOWN = "com.zalrira.pushagent.daegubank.ACTION_AGENT_UNKNOWN";
        public static final String ACTION_AGENT_WAKEUP = "com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP";
        public static final String INTENT_PERMISSION = ".permission.DAEGUBANK";
        public static final String ACTION_SVC_DVCID = "com.zalrira.pushagent.daegubank.ACTION_SVC_DVCID";
        public static final String ACTION_SVC_ERROR = "com.zalrira.pushagent.daegubank.ACTION_SVC_ERROR";
        public static final String EXTRA_STR_errorCode = "errorCode";
        public static final String EXTRA_STR_errorType = "errorType";
        public static final String ACTION_SVC_ERROR_PARAM = "com.zalrira.pushagent.daegubank.ACTION_SVC_ERROR_PARAM";
        public static final String ACTION_SVC_ERROR_RESULT = "com.zalrira.pushagent.daegubank.ACTION_SVC_ERROR_RESULT";
        public static final String ACTION_SVC_MID = "com.zalrira.pushagent.daegubank.ACTION_SVC_MID";
        public static final String ACTION_SVC_MSG_INFO = "com.zalrira.pushagent.daegubank.ACTION_SVC_MSG_INFO";
        public static final String ACTION_SVC_MSG_INFO_CANCEL = "com.zalrira.pushagent.daegubank.ACTION_SVC_MSG_INFO_CANCEL";
        public static final String ACTION_SVC_NOTIFICATION = "com.zalrira.pushagent.daegubank.ACTION_SVC_NOTIFICATION";
        public static final String ACTION_SVC_READY = "com.zalrira.pushagent.daegubank.ACTION_SVC_READY";
        public static final String ACTION_SVC_READ_MSG = "com.zalrira.pushagent.daegubank.ACTION_SVC_READ_MSG";
        public static final String ACTION_SVC_RECEIVE_MSG = "com.zalrira.pushagent.daegubank.ACTION_SVC_RECEIVE_MSG";
        public static final String EXTRA_BOOL_serverInit = "serverInit";
        public static final String EXTRA_BOOL_wakeUp = "wakeUp";
        public static final String EXTRA_BOOL_wakeUpExpire = "wakeUpExpire";
        public static final String EXTRA_BOOL_serverChange = "serverChange";
        /**
         * EXTRA_BYTES_data and EXTRA_STR_data name the same extra key data; the type word in the
         * constant name shows which getter the reader is expected to use.
         */
        public static final String EXTRA_BYTES_data = "data";
        public static final String EXTRA_BYTES_legacyip = "legacyip";
        public static final String EXTRA_BYTES_msg = "msg";
        public static final String EXTRA_BYTES_msgAck = "msgAck";
        public static final String EXTRA_INT_ackType = "ackType";
        public static final String EXTRA_INT_changetype = "changetype";
        public static final String EXTRA_INT_legacyport = "legacyport";
        public static final String EXTRA_INT_pushType = "pushType";
        public static final String EXTRA_INT_replyPort = "replyPort";
        public static final String EXTRA_INT_replyType = "replyType";
        /**
         * replyType and replytype differ only in letter case and are two distinct extra keys.
         */
        public static final String EXTRA_INT_replytype = "replytype";
        public static final String EXTRA_LONG_messageId = "messageId";
        public static final String EXTRA_LONG_msgid = "msgid";
        public static final String EXTRA_STR_appId = "appId";
        /**
         * Has the same value as EXTRA_STR_appId, so both names address one extra.
         */
        public static final String EXTRA_STR_appName = "appId";
        public static final String EXTRA_STR_channelId = "channelId";
        public static final String EXTRA_STR_data = "data";
        public static final String EXTRA_STR_did = "did";
        /**
         * Has the same value as EXTRA_STR_uriHost, so both constants address one extra.
         */
        public static final String EXTRA_STR_hName = "uriHost";
        public static final String EXTRA_STR_replyIp = "replyIp";
        public static final String EXTRA_STR_message = "message";
        public static final String EXTRA_STR_mid = "mid";
        public static final String EXTRA_STR_pushId = "pushId";
        public static final String EXTRA_STR_pushid = "pushid";
        public static final String EXTRA_STR_serverIp = "serverIp";
        public static final String EXTRA_STR_subtime = "subtime";
        public static final String EXTRA_STR_timestamp = "timestamp";
        public static final String EXTRA_STR_action = "action";
        public static final String EXTRA_STR_packageName = "package_name";
        /**
         * Equals URI_SCHEME and URI_HOST joined with ://.
         */
        public static final String URI_SCHEME_HOST = "zalrira_daegubank://zalrira_uri_daegubank";
        public static final String URI_SCHEME = "zalrira_daegubank";
        public static final String URI_HOST = "zalrira_uri_daegubank";
        public static final String URI_PARAM_acktype = "acktype";
        public static final String URI_PARAM_appname = "appname";
        public static final String URI_PARAM_deviceid = "deviceid";
        public static final String URI_PARAM_dvcid = "dvcid";
        public static final String URI_PARAM_errorcode = "errorcode";
        public static final String URI_PARAM_errortype = "errortype";
        public static final String URI_PARAM_fcmid = "fcmid";
        public static final String URI_PARAM_hname = "hname";
        public static final String URI_PARAM_legacyip = "legacyip";
        public static final String URI_PARAM_legacyport = "legacyport";
        public static final String EXTRA_STR_remoteData = "remoteData";
        public static final String URI_PARAM_nrTp = "nrTp";
        public static final String URI_PARAM_pname = "pname";
        public static final String URI_PARAM_publicMsg = "publicMsg";
        public static final String URI_PARAM_pushId = "pushId";
        public static final String URI_PARAM_pushid = "pushid";
        public static final String URI_PARAM_lstSvcSucTime = "lstSvcSucTime";
        public static final String URI_PARAM_lstSvcReqTime = "lstSvcReqTime";
        public static final String URI_PARAM_lstTskErrCode = "lstTskErrCode";
        public static final String URI_PARAM_pushtype = "pushtype";
        public static final String URI_PARAM_readtime = "readtime";
        public static final String EXTRA_STR_uriHost = "uriHost";
        /**
         * Has the same value as EXTRA_STR_remoteData.
         */
        public static final String EXTRA_STR_msgData = "remoteData";

        /**
         * @hide
         */
        public static final void onReceiveComplete(Context c, String sAction)
        {
            // Maps four service actions, compared without regard to case, to acknowledgement flag
            // keys; for any other action sKey stays null and nothing is written. sAction must not
            // be null, because equalsIgnoreCase is called on it.
            String sKey = null;
            if (sAction.equalsIgnoreCase(ACTION_SVC_DVCID)) {
                sKey = "_ack_svc_dvcid";
            }
            else if (sAction.equalsIgnoreCase(ACTION_SVC_MSG_INFO)) {
                sKey = "_ack_svc_msg_info";
            }
            else if (sAction.equalsIgnoreCase(ACTION_SVC_READ_MSG)) {
                sKey =  "_ack_svc_read_msg";
            }
            else if (sAction.equalsIgnoreCase(ACTION_SVC_READY)) {
                sKey =  "_ack_svc_ready";
            }

            if (sKey != null) {
                // The flag is only ever set to true; nothing in this method clears it.
                PrefStore.getInstance(c).putBoolean(sKey, true);
            }
        }
    }

    /**
     * 개별 Push Log의 Trace log 처리 Class
     */
    @Deprecated
    public static final class TRACE
    {
        /**
         * Push Log의 Trace log 처리
         */
        public static boolean getEnable(Context context)
        {
            // Each TRACE method passes its arguments directly to IPHTrace.
            return IPHTrace.getEnable(context);
        }

        /**
         * Push Log의 Trace log 처리 설정
         */
        public static void setEnable(Context context, boolean iEnable)
        {
            IPHTrace.setEnable(context, iEnable);
        }

        /**
         * Push Log의 Trace log 처리
         */
        public static void write(Context context, String trace)
        {
            IPHTrace.write(context, trace);
        }
    }

    /**
     * Thin wrappers over IPHCryptoAES that return an empty string on any exception, so an empty
     * result can mean either empty input or a failure.
     */
    @Deprecated()
    public static final class CRYPTO
    {
        public static String decrypt(String data)
        {
            String sRet = "";
            try {
                sRet = IPHCryptoAES.decrypt(data);
            }
            catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
            return sRet;
        }

        public static String encrypt(String data)
        {
            String sRet = "";
            try {
                sRet = IPHCryptoAES.encrypt(data);
            }
            catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
            return sRet;
        }
    }

    /**
     * String 을 MAP(HashMap)으로 반환
     *
     * @param sJson String JSON 데이터
     * @return MAP(HashMap)
     */
    public static Map<String, String> convertJson2Map(String sJson)
    {
        // Values are read with optString, so numbers, booleans and nested objects become their
        // text form. Text that the JSONObject constructor rejects is only logged, and the result
        // is an empty map rather than null.
        Map<String, String> mapRet = new HashMap<>();
        try {
            JSONObject jsonObj = new JSONObject(sJson);
            Iterator<String> iter = jsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                mapRet.put(key, jsonObj.optString(key, ""));
            }
        }
        catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        return mapRet;
    }

    /**
     * MAP 을 String 으로 반환
     *
     * @param mapData MAP 데이터
     * @return String JSON 데이터
     */
    public static String convertMap2Json(Map<String, String> mapData)
    {
        // A null map throws inside the try and gives {}. An exception partway through the loop
        // returns the entries already added.
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json removes a key whose value is null, so null map values do not appear in the
            // output.
            for (Map.Entry<String, String> map : mapData.entrySet()) {
                // JSON Object로 변환
                jsonObj.put(map.getKey(), map.getValue());
            }
        }
        catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        return jsonObj.toString();
    }
}

/*
 * Stores and reads the push agent's settings through Prefs, with one key string for each
 * setter/getter pair. The app key and the API server URL come either from Prefs or from the
 * manifest meta-data, depending on a "Y" check flag. The encryption key is looked up first through
 * DataKeyUtil. Other helpers keep JSON arrays as strings in Prefs, rewrite anchors in message HTML
 * and check the foreground task and screen state. Every method is static and builds its own Prefs
 * from the passed Context, so the class itself holds no state. replaceLink and getLinkFromHtml
 * number links the same way, so their outputs match by index.
 */
package com.zalrira.pushagent.daegubank.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.zalrira.pushagent.daegubank.PMS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class PMSUtil {

    @SuppressWarnings("unused")
    public static void setIsCustNoti(Context context, Boolean isCustNoti) {
        // Each accessor pair below creates a new Prefs for the call, and the key string is the
        // only link between a setter and its getter, so renaming a key on one side breaks the
        // pair.
        Prefs pref = new Prefs(context);
        pref.putBoolean("is_cust_noti", isCustNoti);
    }
    
    public static Boolean getIsCustNoti(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("is_cust_noti");
    }
    
    public static void setAllowedTime(Context context, Boolean status) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("allowed_flag", status);
    }
    
    public static Boolean getAllowedTime(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("allowed_flag");
    }
    
    public static void setPopupActivity(Context context, Boolean ispopup) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("ispopup_activity", ispopup);
    }
    
    public static Boolean getPopupActivity(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("ispopup_activity");
    }
    
    public static int getNotiResId(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getInt("noti_res_id");
    }
    
    public static void setNotiResId(Context context, int resId) {
        Prefs pref = new Prefs(context);
        pref.putInt("noti_res_id", resId);
    }

    /**
     * Reads the same key that setNotiContentResId writes, despite the shorter method name.
     */
    public static int getNotiContenResId(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getInt("noti_content_res_id");
    }
    
    public static void setNotiContentResId(Context context, int contentResId) {
        Prefs pref = new Prefs(context);
        pref.putInt("noti_content_res_id", contentResId);
    }

    public static int getNotiTitleResId(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getInt("noti_title_res_id");
    }

    /**
     * Writes the title key, not the content key, although the parameter is named contentResId.
     */
    public static void setNotiTitleResId(Context context, int contentResId) {
        Prefs pref = new Prefs(context);
        pref.putInt("noti_title_res_id", contentResId);
    }
    
    public static void setNotiOrPopup(Context context, Boolean setting) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("notiorpopup_setting", setting);
    }
    
    public static Boolean getNotiOrPopup(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("notiorpopup_setting");
    }

    public static void setNotiBigTextMode(Context context, boolean isBigtextMode) {
        Prefs pref = new Prefs(context);
        // Stored as the string "Y" or "N" rather than a boolean, so getNotiBigTextMode has to
        // compare strings.
        pref.putString("big_text_mode", isBigtextMode ? "Y" : "N");
    }
    
    public static boolean getNotiBigTextMode(Context context) {
        Prefs pref = new Prefs(context);
        String isBigTextMode = pref.getString("big_text_mode");
        // Only an exact "Y" gives true; a missing, empty, "N" or any other stored value gives
        // false.
        if(!TextUtils.isEmpty(isBigTextMode) && "Y".equals(isBigTextMode)) {
            return true;
        }
        return false;
    }
    
    public static void setDeviceChangeFlag(Context context, boolean changeFlag) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("device_change_flag", changeFlag);
    }
    
    public static boolean getDeviceChangeFlag(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("device_change_flag");
    }
    
    public static void setFcmTokenChangeFlag(Context context, boolean changeFlag) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("fcm_token_change_flag", changeFlag);
    }
    
    public static boolean getFcmTokenChangeFlag(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("fcm_token_change_flag");
    }     
    
    public static void setDevicecertFailFlag(Context context, boolean failFlag) {
        Prefs pref = new Prefs(context);
        pref.putBoolean("devicecert_fail_flag", failFlag);
    }
    
    public static boolean getDevicecertFailFlag(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getBoolean("devicecert_fail_flag");
    }  

    public static void setDeviceCertStatus(Context context, String A) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_devicecert_status", A);
    }

    public static String getDeviceCertStatus(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("pref_devicecert_status");
    }
    
    public static void setCustId(Context context, String A) {
        Prefs pref = new Prefs(context);
        pref.putString("cust_id", A);
    }
    
    public static String getCustId(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("cust_id");
    }

    public static void setSecondTime(Context context, String A) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_second_time", A);
    }
    
    public static String getSecondTime(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("pref_second_time");
    }

    public static void setFirstTime(Context context, String A) {
        Prefs pref = new Prefs(context);
        pref.putString("pref_first_time", A);
    }
    
    public static String getFirstTime(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("pref_first_time");
    }
    
    //PMS
    public static void setGCMProjectId(Context context, String A) {

        Prefs pref = new Prefs(context);

        pref.putString("gcm_project_id", A);
    }

    public static String getGCMProjectId(Context context) {

        Prefs pref = new Prefs(context);

        return pref.getString("gcm_project_id");
    }

    public static void setFCMToken(Context context, String token) {
        Prefs pref = new Prefs(context);
        // The FCM token lives under the key "registration_id", so setFCMToken and getFCMToken must
        // keep that exact key.
        pref.putString("registration_id", token);
    }

    public static String getFCMToken(Context context) {
        Prefs pref = new Prefs(context);
        return pref.getString("registration_id");
    }
     
    public static void setAppUserId(Context context, String A) {
    
        Prefs pref = new Prefs(context);
    
        pref.putString("pref_app_user_id", A);
    }
    
    public static String getAppUserId(Context context) {
    
        Prefs pref = new Prefs(context);
    
        return pref.getString("pref_app_user_id");
    }

    public static void setApplicationKey(Context context, String A) {

        Prefs pref = new Prefs(context);

        pref.putString("pref_app_key", A);
    }

    public static String getApplicationKey(Context context) {
        try {
            Prefs pref = new Prefs(context);
            // When the check flag is "Y", the key saved through setApplicationKey is used;
            // otherwise the PMS_APP_KEY meta-data from the manifest is used, trimmed of
            // surrounding spaces.
            if("Y".equals(pref.getString("pref_app_key_check"))){
                return pref.getString("pref_app_key");
            } else {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                // If the meta-data bundle or the PMS_APP_KEY entry is absent, the null dereference
                // lands in the catch below and the method returns an empty string.
                return ((String) bundle.get("PMS_APP_KEY")).trim();
            }
        } catch(Exception e){
            return "";					
        }
    }

	public static String getEncKey(Context context) {
		// The key from DataKeyUtil takes precedence; only when it is null or empty is the value
		// stored in Prefs under the same name returned.
		String dbKey = DataKeyUtil.getDBKey(context, "pref_enc_key");
    	
		if(TextUtils.isEmpty(dbKey)) {
    		Prefs pref = new Prefs(context);
    		return pref.getString("pref_enc_key");
		}
		
		return dbKey;
	}
    
    /**
     * API 서버 Url을 리턴한다. 설정된 값이 없으면 기본 주소를 리턴한다.
     *
     * @param context
     *		  	Context
     */
    public static String getServerUrl(Context context) {
    	try {
    		Prefs pref = new Prefs(context);
    		
    		String url;
    		// Uses the same switch as getApplicationKey: "Y" selects the URL saved by
    		// setServerUrl, and anything else selects the PMS_API_SERVER_URL manifest entry.
    		if("Y".equals(pref.getString("pref_api_server_check"))){
    			url = pref.getString("pref_server_url");
    		} else {
    			ApplicationInfo ai = 
                        context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                url = (String)bundle.get("PMS_API_SERVER_URL");
    		}
    		
    		// A null or empty URL from either source, or any exception while reading it, falls
    		// back to the built-in default address.
    		if(url != null && !url.equals("")) return url;
            return "http://203.0.113.1:8083/msg-api/";
    	} catch(Exception e){
    		return "http://203.0.113.1:8083/msg-api/";
    	}
    }
    
    /**
     * API 서버 Url을 설정한다.
     *
     * @param context
     *		  	Context
     * @param url
     *			변경 할 주소
     */
    public static void setServerUrl(Context context, String url) {
    	Prefs pref = new Prefs(context);
    	
    	pref.putString("pref_server_url", url);
    }

    public static String getApplicationName(Context context) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            // getApplicationLabel returns a CharSequence; if it is not a String, the cast throws
            // and the Throwable catch returns the package name, as it does for a failed lookup.
            return (String) (ai != null ? pm.getApplicationLabel(ai) : context.getPackageName());
        } catch (final PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        } catch (final Throwable throwable) {
            return context.getPackageName();
        }
    }
    
    /**
     * 최상위 태스크의 패키지명과 클래스명을 리턴한다.
     *
     * @param context
     * @return
     */
    public static String[] findTopActivity(Context context) {
        String topPackageName = "";
        String className = "";
        ActivityManager mngr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for at most one task, the front one, so the loop below runs zero
        // or one time.
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> tasks = mngr.getRunningTasks(1);

        // If the task list is empty, both slots stay null and the caller gets a two-element array
        // of nulls.
        String[] topActivity = new String[2];
        for (ActivityManager.RunningTaskInfo runningTaskInfo : tasks) {
            topPackageName = runningTaskInfo.topActivity.getPackageName();
            className = runningTaskInfo.topActivity.getClassName();
            topActivity[0] = topPackageName;
            topActivity[1] = className;
        }
        return topActivity;
    }

    public static boolean isScreenOn(Context context) {
        try {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        } catch (Exception e) {
            // Any failure while getting the power service is reported as screen off.
            return false;
        } finally {
            // PMS.clear() runs after every call, whether the screen check returns normally or
            // falls into the catch.
            PMS.clear();
        }
    }
    
    public static boolean isRunnedApp(Context context) {
        
        String[] topActivity = PMSUtil.findTopActivity(context);
        
        // Returns true only when this app's package owns the front task; a null first slot from
        // findTopActivity compares as not equal, giving false.
        if (context.getPackageName().equals(topActivity[0])) {
            return true;
        }
        
        return false;
    }
    
    public static JSONArray arrayFromPrefs(Context context, String prefPath) {
        try {
            Prefs pref = new Prefs(context);
            // The stored JSON string is parsed fresh on each call; a missing or malformed value
            // yields an empty array instead of an error.
            return new JSONArray(pref.getString(prefPath));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
    
    public static void arrayToPrefs(Context context, String prefPath, Object obj) {
        JSONArray array = null;
        Prefs pref = new Prefs(context);
        String prefStr = pref.getString(prefPath);
        try {
            // An empty stored string starts a new array; otherwise the existing one is parsed, obj
            // is appended at the end and the whole array is written back as a string. Duplicates
            // are not filtered, and if parsing fails the exception is swallowed and the stored
            // value stays unchanged.
            if ("".equals(prefStr)) {
                array = new JSONArray();
            } else {
                array = new JSONArray(prefStr);
            }
            array.put(obj);
            pref.putString(prefPath, array.toString());
        } catch (Exception e) {
        }
    }

    public static JSONObject getReadParam(String msgId) {
        JSONObject param = new JSONObject();
        try {
            param.put("msgId", msgId);
            // workday is the current Seoul time as yyyyMMddHHmmss from DateUtil.getNowDate; if
            // either put fails the method returns null, so callers must check for it.
            param.put("workday", DateUtil.getNowDate());
        } catch (Exception e) {
            return null;
        }
        return param;
    }

    public static String replaceLink(String str) {
        final Matcher match = Pattern.compile("<a\\s*href\\s*=\\s*([\"\']*)([^\"\'>\\s]+)\\1(.*?)>(.*?)</a>").matcher(str);
        int count = 1;
        StringBuffer sb = new StringBuffer();
        while (match.find()) {
            String a = match.group(0);
            String b = match.group(2);
            // String.replace swaps every occurrence of the href text inside the matched anchor, so
            // link text that repeats the URL is rewritten too.
            a = a.replace(b, "click://"+count);
            // quoteReplacement keeps any '$' or '\' in the rewritten anchor literal, since
            // appendReplacement would otherwise treat them as group references or escapes.
            match.appendReplacement(sb, Matcher.quoteReplacement(a));
            count++;
        }
        match.appendTail(sb);
        return sb.toString();
    }

    public static Map<Integer, String> getLinkFromHtml(String str) {
        final Matcher match = Pattern.compile("<a\\s*href\\s*=\\s*([\"\']*)([^\"\'>\\s]+)\\1(.*?)>(.*?)</a>").matcher(str);
        Map<Integer, String> links = new HashMap<>();
        int count = 1;
        while (match.find()) {
            links.put(count, match.group(2));
            count++;
        }
        return links;
    }

	public static void deviceChangeFlagCheck(
			final Context context,
			final String cur_uuid, final String cur_modelName, final String cur_serviceCode,
			final String prev_uuid, final String prev_modelName, final String prev_serviceCode
	) {
		// Nothing is decided when StringUtil.isEmpty reports any current value as empty, so a
		// partial reading never raises the flag.
		if(StringUtil.isEmpty(cur_uuid) ||
				StringUtil.isEmpty(cur_modelName) ||
				StringUtil.isEmpty(cur_serviceCode)) return;

		// 이전 값과 모두 같으면 변경 없음
		if(cur_uuid.equals(prev_uuid) &&
				cur_modelName.equals(prev_modelName) &&
				cur_serviceCode.equals(prev_serviceCode)) {
			// Getting past this return means at least one of the three values differs, and a null
			// previous value counts as different; the method then only ever sets the flag to true
			// and never clears it.
			return;
		}

		// 변경 시나리오
		PMSUtil.setDeviceChangeFlag(context, true);
	}
}

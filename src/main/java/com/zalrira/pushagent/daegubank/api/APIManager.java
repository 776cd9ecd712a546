/*
 * Builds push-server HTTP tasks that register a device and look up its registration, then queues
 * them. Registration collects identifiers from Prefs, PhoneState and NTPAgent and stops without a
 * word if any of them is empty. It stamps the send time so repeats are skipped, then fills a body
 * map; lookup fills query parameters instead. Both hand the task and the caller's listener to the
 * shared IPHHttpSender, so results come back only through that listener.
 */
package com.zalrira.pushagent.daegubank.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.daegubank.common.util.PhoneState;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.common.util.StringUtil;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.http.IPHHttpSender;
import com.zalrira.pushagent.helper.http.task.TaskGetDvcInfoSearch;
import com.zalrira.pushagent.helper.http.task.TaskPHHttp;
import com.zalrira.pushagent.helper.http.task.TaskPostDvcInfoRegistration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class APIManager {

	/**
	 * Callback that takes a response type label and its JSON payload.
	 */
	public interface APICallback {
		public void response(String type , JSONObject object);
	}
	
	public final Context mContext;
	private final Prefs mPrefs;

	private Boolean mbApiState = false;
	
	public JSONObject tempParams;

	public APIManager(Context context) {
		mContext = context;
		mPrefs = new Prefs(context);
	}
	
	// 단말 인증을 요청한다
	public static void requestDvcInfoRegistration(Context context, boolean rcvyn, TaskPHHttp.OnResultListener lisetner) {
		// Each early return here and below ends the call without invoking the listener, so a
		// caller waiting on it gets no result.
		if (context == null) return;
		
		Prefs prefs = new Prefs(context);
		
		String appId = prefs.getString("pref_app_id");
		
		String uuid = PhoneState.generateUUID(context);
		if (uuid == null || "".equals(uuid)) return;
		String dvcId = NTPAgent.PREFERENCES.getDVCID(context);
		if (dvcId == null || "".equals(dvcId)) return;
		String publicToken = new Prefs(context).getString("registration_id");
		if (publicToken == null || "".equals(publicToken)) return;
		
		Date now = new Date(System.currentTimeMillis());
		// The stamp has one-second resolution. If a second call formats to the same string as the
		// stored one, it returns at the check below, so repeats within that second are dropped.
		// The stamp is saved before the package lookup, so a later return still counts as a send.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");

		String nowStr = formatter.format(now);

		String lastDate = prefs.getString("devicecert_last_date");
		if (lastDate.equals(nowStr)) return;
		prefs.putString("devicecert_last_date" , nowStr);
		
		String appVer = "";
		String appPkg = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVer = pInfo.versionName;
			appPkg = pInfo.packageName;
			
			if (StringUtil.isEmpty(appVer) || StringUtil.isEmpty(appPkg)) return;
		} catch (Exception e) {
			// 패키지 정보를 얻지 못하면 빈 값으로 계속 진행한다.
			appVer = "";
		}
		
		String osVer = Build.VERSION.RELEASE;
		String model = Build.MODEL;
		
		String rcvYn1 = "";
		String rcvYn2 = "";
		String rcvYn3 = "";
		String rcvYn4 = "";
		String rcvYn5 = "";
		
		// Only the first receive flag reflects rcvyn, as "1" or "0"; flags two to five are sent
		// empty.
		if(rcvyn) rcvYn1 = "1";
		else rcvYn1 = "0";
		
		// These device values are saved locally before the request is queued, so they are kept
		// whether or not it succeeds.
		prefs.putString("pref_app_version", appVer);
		prefs.putString("pref_os_version", osVer);
		prefs.putString("pref_model", model);
		
		HashMap<String, String> mapBody = new HashMap<String, String>();

		String act = "reg";

		mapBody.put("act", act);
		mapBody.put("appId", appId);
		mapBody.put("uuid", uuid);
		mapBody.put("osTp", "1");
		mapBody.put("dvcId", dvcId);
		mapBody.put("publicToken", publicToken);
		mapBody.put("appVer", appVer);
		mapBody.put("osVer", osVer);
		mapBody.put("model", model);
		mapBody.put("serialNo", "SDK_2023100610");
		mapBody.put("usimTp", "");
		mapBody.put("rcvYn1", rcvYn1);
		mapBody.put("rcvYn2", rcvYn2);
		mapBody.put("rcvYn3", rcvYn3);
		mapBody.put("rcvYn4", rcvYn4);
		mapBody.put("rcvYn5", rcvYn5);
		mapBody.put("optVal", "");
		mapBody.put("appPkg", appPkg);
		mapBody.put("custSvcTp", "2");
		
		for(Map.Entry<String, String> elem : mapBody.entrySet()){
			IPHLog.d("APIManager", "mapBody : "+elem.getKey()+" : "+elem.getValue());
		}
		
		TaskPostDvcInfoRegistration task = null;
		String url = prefs.getString("did_url");
		if(StringUtil.isEmpty(url)) {
			task = new TaskPostDvcInfoRegistration(true , NTPAgent.PREFERENCES.getPushServerAddress(context), context);
		} 
		else {
			boolean isSSL = false;
			if(url.contains("https://"))
				isSSL = true;
			
			Uri mUri = Uri.parse(url);
			task = new TaskPostDvcInfoRegistration(isSSL, mUri.getHost() , true, context);
		}
		
		// Registration sends a body and no query parameters; the search below does the reverse,
		// with parameters and no body.
		task.clearData();
		task.setupParams(null);
		task.setupBody(mapBody);
		task.setListener(lisetner);
		IPHHttpSender.getInstance().sendTask(task);
	}
	
	// 단말 인증정보를 조회한다.
	public static void requestDvcInfoSearch(Context context, TaskPHHttp.OnResultListener lisetner) {
		if (context == null) return;
		
		HashMap<String, String> mapParam = new HashMap<String, String>();
		Prefs prefs = new Prefs(context);
		
		// Unlike registration, this method does not check the identifier or the app id for empty
		// values before sending.
		mapParam.put("custIdntfNo", NTPAgent.DEVICE.getMSIN(context));
		mapParam.put("appId", prefs.getString("pref_app_id"));
		
		TaskGetDvcInfoSearch task = new TaskGetDvcInfoSearch(true , NTPAgent.PREFERENCES.getPushServerAddress(context), context);
		task.clearData();
		task.setupParams(mapParam);
		task.setupBody(null);
		task.setListener(lisetner);
		IPHHttpSender.getInstance().sendTask(task);
	}
}

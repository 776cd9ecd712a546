/*
 * HTTP POST task that registers or updates device information at REQUEST_API_REGIST. One
 * constructor always builds the URL from the scheme and domain; the other prefers a URL saved
 * under "did_url" in Prefs. On success it clears the FCM token change and device change flags
 * after the base class has notified the listener.
 */
package com.zalrira.pushagent.helper.http.task;

import android.content.Context;
import android.util.Log;

import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.common.util.StringUtil;
import com.zalrira.pushagent.helper.http.PHHttpConstant;

import java.util.HashMap;

/**
 * 단말 정보 저장 /갱신 HTTP 전송 Task
 */
public class TaskPostDvcInfoRegistration extends TaskPHHttp {
	private static final String TAG = TaskPostDvcInfoRegistration.class.getSimpleName();

	//<editor-fold desc="## Life Cycle">
	public TaskPostDvcInfoRegistration(boolean isSsl, String domain, Context context) {
		super(context, PHHttpConstant.METHOD_API_REGIST, domain);
		// getUrl also stores the scheme and domain in PHHttpConstant's static fields, so the most
		// recently built task decides what getDomain returns.
		url = PHHttpConstant.getUrl(isSsl, domain, PHHttpConstant.REQUEST_API_REGIST);
	}

	public TaskPostDvcInfoRegistration(boolean isSsl, String domain, boolean isSaveURL, Context context) {
		super(context, PHHttpConstant.METHOD_API_REGIST, domain);
		url = PHHttpConstant.getUrl(isSsl, domain, PHHttpConstant.REQUEST_API_REGIST);
		Prefs prefs = new Prefs(context);
		String savedUrl = prefs.getString("did_url");
		// A missing or empty saved URL falls back to the built one; otherwise the saved URL
		// replaces it whole, and domain is still used as the Host header.
		if (StringUtil.isEmpty(savedUrl)) {
			url = PHHttpConstant.getUrl(isSsl, domain, PHHttpConstant.REQUEST_API_REGIST);
		} else {
			url = savedUrl;
		}
	}

	@Override
	public void clearData() {
		super.clearData();
	}
	//</editor-fold>

	//<editor-fold desc="## Event">
	@Override
	public void onFinish(boolean isSuccess, HashMap<String, String> rspMap) {
		// The listener runs before the flags below are reset.
		super.onFinish(isSuccess, rspMap);
		try {
			// msg, code and status are read only for logging, and any failure here is swallowed.
			Log.i("DeviceCert", String.format("msg : %s , code : %s, status : %s", rspMap.get("msg"), rspMap.get("code"), rspMap.get("status")));
		} catch (Exception e) {

		}

		if (isSuccess) {
			// FCM token, 디바이스 ID 변경 여부 값 초기화
			PMSUtil.setFcmTokenChangeFlag(context, false);
			PMSUtil.setDeviceChangeFlag(context, false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	//</editor-fold>
}

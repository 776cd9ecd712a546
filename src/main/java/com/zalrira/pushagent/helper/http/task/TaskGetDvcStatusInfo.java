package com.zalrira.pushagent.helper.http.task;

import android.content.Context;

import com.zalrira.pushagent.helper.http.PHHttpConstant;

/**
 * 단말 상태 정보 전송 HTTP Task
 */
public class TaskGetDvcStatusInfo extends TaskPHHttp {
	public TaskGetDvcStatusInfo(boolean isSsl, String domain, Context context) {
		super(context, PHHttpConstant.METHOD_API_STATUSINF, domain);
		url = PHHttpConstant.getUrl(isSsl, domain, PHHttpConstant.REQUEST_API_STATUSINF);
	}
}

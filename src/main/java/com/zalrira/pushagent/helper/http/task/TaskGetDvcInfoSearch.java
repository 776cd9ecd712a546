package com.zalrira.pushagent.helper.http.task;

import android.content.Context;

import com.zalrira.pushagent.helper.http.PHHttpConstant;

/**
 * 단말 정보 조회 HTTP 전송 Task
 */
public class TaskGetDvcInfoSearch extends TaskPHHttp {
	public TaskGetDvcInfoSearch(boolean isSsl, String domain, Context context) {
		super(context, PHHttpConstant.METHOD_API_SEARCH, domain);
		url = PHHttpConstant.getUrl(isSsl, domain, PHHttpConstant.REQUEST_API_SEARCH);
	}
}

/*
 * Fetches the Firebase messaging token asynchronously and stores it through PMSUtil. It then
 * starts device registration with receiving enabled and passes the caller's listener along. On
 * failure the error is only logged, so the listener is never called.
 */
package com.zalrira.pushagent.daegubank.api.request;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrira.pushagent.daegubank.api.APIManager;
import com.zalrira.pushagent.daegubank.common.util.CLog;
import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.helper.http.task.TaskPHHttp;

public class DeviceCert extends BaseRequest {

	public DeviceCert(Context context) {
		super(context);
	}
	
	public void request(final TaskPHHttp.OnResultListener onResultListener) {
		// This catch covers only exceptions thrown while starting the token request; exceptions
		// raised later inside the callbacks escape it.
		try {
			FirebaseMessaging.getInstance().getToken()
					.addOnSuccessListener(new OnSuccessListener<String>() {
						@Override
						public void onSuccess(String token) {
							CLog.d("requestToken isSuccess? true");
							PMSUtil.setFCMToken(mContext, token);
							APIManager.requestDvcInfoRegistration(mContext, true, onResultListener);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							CLog.d("requestToken isSuccess? false message : "+e.getMessage());
						}
					});
		} catch (Exception e) {
			CLog.e(e.getMessage());
		}
	}
}

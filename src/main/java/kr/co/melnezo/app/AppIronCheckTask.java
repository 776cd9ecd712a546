/*
 * Handles the result of a check stored on the EBZSMIntro activity, branching on whether
 * mAppIronException is set. With an exception, it saves the error code statically, then either
 * hands code 1000 to the activity's down handler or maps the code to a string resource, prefixes
 * it, logs it and stops the app through the activity. Without one, it sets the completion flag and
 * copies session id and token from authCheckResult into static fields.
 */
package kr.co.melnezo.app;

import android.util.Log;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class AppIronCheckTask implements Runnable{
	public final EBZSMIntro activity;

	public AppIronCheckTask(EBZSMIntro activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		//앱아이언 보안 점검 완료 /////////////
		if(activity.mAppIronException != null) {
			int errorCode = activity.mAppIronException.getErrorCode();
			// Saved before branching, so the code is kept on both the 1000 path and the stop path.
			EBZSMIntro.irnErrCode = errorCode;
	        String msg;

			String command = NotiBankData.decodeXorString("")+errorCode+AuthenticatorInfoContext.decodeXor("");

			if(errorCode == 1000) {
	        	/**
	    		 * wasDown 발생시 처리하기 위한 메서드
	    		 */
	        	activity.handleWASDownError();
	    	}else {
	    		// 버그성 에러
	    		if( (errorCode / 100) == 11) {
	    			msg = command+activity.getString(R.string.appiron_network_error);
	    		}else if (errorCode == 6600 || errorCode == 6602 || errorCode == 6603 || errorCode == 7000 || errorCode == 6900) {
	    			msg = command+activity.getString(R.string.appiron_auth_error);
	    		}else if (errorCode == 8000) {
	    			msg = command+activity.getString(R.string.appiron_register_error);
	    		}else if (errorCode == 5110 || errorCode == 9001 || errorCode == 9003) {
	    			msg = command+activity.getString(R.string.appiron_faked_error);
	    		}else if (errorCode == 9000) {
	    			msg = command+activity.getString(R.string.appiron_simulator_error);
	    		}else if (errorCode == 9004) {
	    			msg = command+activity.getString(R.string.appiron_blackapp_error);
	    		}else if (errorCode == 9002) {
	    			msg = command+activity.getString(R.string.appiron_rooting_error);
	    		}else if (errorCode == 9009) {
	    			msg = command+activity.getString(R.string.appiron_blocking_error);
	    		}else if (errorCode == 9998  || errorCode == 9999) {
	    			msg = command+activity.getString(R.string.appiron_server_error);
	    		}else {
	    			msg = command+activity.getString(R.string.appiron_default_msg);
	    		}

	    		Log.v(NotiBankData.decodeXorString(""), new StringBuilder().append(AuthenticatorInfoContext.decodeXor("")).append(errorCode).append(NotiBankData.decodeXorString(""))
	    				.append(msg).toString());

	    		activity.stopAppCuzAppiron(activity.getString(R.string.lang_1158), msg);
	        }

		}else {
			/**
			 * 실행시 적용
			 */
			Log.i(AuthenticatorInfoContext.decodeXor(""), NotiBankData.decodeXorString(""));

			Log.v(AuthenticatorInfoContext.decodeXor(""), NotiBankData.decodeXorString(""));

			activity.isCompleteAppIron = true;

			// AppIron Session Id Set
			EBZSMIntro.irnSession = activity.authCheckResult.getSessionId();
			EBZSMIntro.irnToken = activity.authCheckResult.getToken();

			Logger2.log(AuthenticatorInfoContext.decodeXor(""));
		}
	}
}

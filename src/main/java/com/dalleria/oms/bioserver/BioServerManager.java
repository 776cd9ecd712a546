/*
 * Sends biometric-server requests (register, authenticate, release, change, change-verify,
 * change-confirm, lock-status check) as JSON to one URL and passes the reply back to the app
 * through an Android Handler. Each public request method fills a request context object, turns it
 * into JSON, stores the caller's message code in the shared messageWhat field and calls
 * RaonHttpRequest.response with an operation name and internalHandler. internalHandler is built
 * with this manager, which lets it reach deliverResult, and deliverResult posts the result Bundle
 * to the app's resultHandler under the stored code. The base URL and path are static, so they are
 * shared by every instance and should be set before the first request.
 */
package com.dalleria.oms.bioserver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.auth.message.SignCmdResp;
import com.dalleria.oms.bioserver.context.RequestServiceAuthContext;
import com.dalleria.oms.bioserver.context.RequestServiceChangeConfirmContext;
import com.dalleria.oms.bioserver.context.RequestServiceChangeContext;
import com.dalleria.oms.bioserver.context.RequestServiceLockStatusContext;
import com.dalleria.oms.bioserver.context.RequestServiceRegistContext;
import com.dalleria.oms.bioserver.context.RequestServiceReleaseContext;
import com.dalleria.oms.bioserver.context.RequestServiceVerifyContext;

/**
 *
 * @desc 생체 서버와의 전문 처리를 담당함
 *
 *
 */
public class BioServerManager {
	private static final String TAG = "BioServerManager";
	
	/**
	 * Public key names for entries that code outside this class reads or writes; none of them is
	 * used inside this class.
	 */
	public static final String KEY_RESULTCODE = "resultCode";
	public static final String KEY_RESULTMSG = "resultMsg";
	public static final String KEY_LOCALFAILTYPE = "localFailType";
	public static final String KEY_LOCALFAILCNT = "localFailCnt";
	public static final String KEY_LOCALFAILALLOWCNT = "localFailAllowCnt";
	public static final String KEY_LIMITTARGET = "limitTarget";
	public static final String KEY_RESULTDATA = "resultData";
	public static final String KEY_LOCKSTATUS = "lockStatus";
	public static final String KEY_LOCKDT = "lockDt";

	/**
	 * 
	 * @desc topsUrl + serviceRequestPath 로 요청 URL을 구성함
	 * 
	 * 
	 **/
	private static String topsUrl;
	/**
	 * Appended after topsUrl with no separator added, so topsUrl must not end with a slash; for
	 * topsUrl "X" the request URL is "X/bioDevice/serviceRequest.do".
	 */
	private static String serviceRequestPath = "/bioDevice/serviceRequest.do";
	
	/**
	 * @desc Http 통신 요청 처리 결과를 App으로 전달하기 위해 사용하는 핸들러
	 **/
	private Handler resultHandler = null;
	/**
	 * @desc result Handler 사용시 전달하는 message.what 값으로 Callback 함수를 특정하기 위해 사용
	 **/
	private int messageWhat = 0;
	/**
	 * Passed to every request as the reply target; it holds this manager so it can call
	 * deliverResult, which is package-private.
	 */
	private Handler internalHandler = new ResponseHandler(this);
	
	/**
	 * Stored once here and passed to RaonHttpRequest on every request.
	 */
	private Context context;
	
	public BioServerManager(Context context) {
		OnePassLogger.d(TAG, "BioServerManager", SignCmdResp.decodeString(""));
		this.context = context;
		OnePassLogger.d(TAG, "BioServerManager", AuthMessage.decodeText(""));
	}
	
	
	/**
	 * Static, so the value changes the URL for every instance; if it is never set, string
	 * concatenation in buildRequestUrl yields "null" followed by the path.
	 */
	public static void SetTopsUrl(String topsUrl){
		BioServerManager.topsUrl = topsUrl;
	}

	public static String GetTopsUrl(){
		return topsUrl;
	}
	
	/**
	 * Replaces the default path for every instance and every later request.
	 */
	public static void SetServiceRequestPath(String servicePath){
		BioServerManager.serviceRequestPath = servicePath;
	}

	public static String GetServiceRequestPath(){
		return BioServerManager.serviceRequestPath;
	}
	
	
	
	public void setResultHandler(Handler resultHandler){
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		this.resultHandler = resultHandler;
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
	}
	
	
	/**
	 * Reads both static values at call time, so a change made by SetTopsUrl or
	 * SetServiceRequestPath applies to the next request without building a new manager.
	 */
	private String buildRequestUrl() {
		String reqUrl;
		
		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText("") + GetTopsUrl() + GetServiceRequestPath());
		
		reqUrl = GetTopsUrl() + GetServiceRequestPath();
		
		return reqUrl;
	}
	
	/**
	 * Register request: bio data, device id, key id and transaction id go into the JSON body, and
	 * messageWhat picks the code the result will carry.
	 */
	public void regist(String bioData,String deviceId,String keyId,String trId
			, int messageWhat){
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		String reqJson;
		
		RequestServiceRegistContext requestServiceRegistContext = new RequestServiceRegistContext();
		requestServiceRegistContext.setBioData(bioData);
		requestServiceRegistContext.setDeviceId(deviceId);
		requestServiceRegistContext.setKeyId(keyId);
		requestServiceRegistContext.setTrId(trId);
		
		reqJson = requestServiceRegistContext.toJSON();
		
		// Only one code is held, so when requests overlap, deliverResult tags each result with the
		// code of the request started last.
		this.messageWhat = messageWhat; 

		OnePassLogger.i(TAG, AuthMessage.decodeText(""), requestServiceRegistContext.toString());
		
		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText("") + messageWhat);

		// The third argument names the server operation; the URL is the same for every request
		// method here.
		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceRegist", reqJson, internalHandler);
		
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
	}
	
	/**
	 * Same flow as regist, with the aaid added to the body and "requestServiceAuth" as the
	 * operation.
	 */
	public void authenticate(String bioData,String deviceId,String keyId,String trId
			,String aaid, int messageWhat){
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		String reqJson;
		
		
		RequestServiceAuthContext requestServiceAuthContext = new RequestServiceAuthContext();
		requestServiceAuthContext.setBioData(bioData);
		requestServiceAuthContext.setDeviceId(deviceId);
		requestServiceAuthContext.setKeyId(keyId);
		requestServiceAuthContext.setTrId(trId);
		requestServiceAuthContext.setAaid(aaid);
		
		reqJson = requestServiceAuthContext.toJSON();
		
		this.messageWhat = messageWhat; 

		OnePassLogger.i(TAG, AuthMessage.decodeText(""), requestServiceAuthContext.toString());
		
		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText("") + messageWhat);

		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceAuth", reqJson, internalHandler);
		
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
		
	}
	
	/**
	 * Release request, which takes an array of key ids so several keys can be released in one
	 * call; it sends no bio data.
	 */
	public void deregist(String deviceId, String[] keyId,String trId
			, int messageWhat){
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
		String reqJson;
		RequestServiceReleaseContext requestServiceReleaseContext = new RequestServiceReleaseContext();
		requestServiceReleaseContext.setDeviceId(deviceId);
		requestServiceReleaseContext.setKeyIds(keyId);
		requestServiceReleaseContext.setTrId(trId);
		
		reqJson = requestServiceReleaseContext.toJSON();
		
		this.messageWhat = messageWhat; 

		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), requestServiceReleaseContext.toString());
		
		OnePassLogger.i(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString("") + messageWhat);

		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceRelease", reqJson, internalHandler);
		
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		
	}
	
	/**
	 * Change request, which carries both the old and the new bio data together with site and
	 * service ids.
	 */
	public void change(String keyId,String oldBioData, String bioData,String deviceId
			, String trId,String siteID, String svcID, int messageWhat) {
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
		String reqJson;
		RequestServiceChangeContext requestServiceChangeContext = new RequestServiceChangeContext();
		requestServiceChangeContext.setDeviceId(deviceId);
		requestServiceChangeContext.setKeyId(keyId);
		requestServiceChangeContext.setBioData(bioData);
		requestServiceChangeContext.setOldBioData(oldBioData);
		requestServiceChangeContext.setTrId(trId);
		requestServiceChangeContext.setSiteId(siteID);
		requestServiceChangeContext.setSvcId(svcID);

		reqJson = requestServiceChangeContext.toJSON();

		this.messageWhat = messageWhat;

		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), requestServiceChangeContext.toString());

		OnePassLogger.i(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString("") + messageWhat);

		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceChange", reqJson, internalHandler);

		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));

	}
	
	/**
	 * Verify step of a change: sends one set of bio data with site, service and aaid under
	 * "requestServiceVerify".
	 */
	public void changeVerify(String deviceId, String keyId,String bioData, String trId
			, String siteID,String svcID,String aaid, int messageWhat) {
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		String reqJson;
		
		RequestServiceVerifyContext requestServiceVerifyContext = new RequestServiceVerifyContext();
		requestServiceVerifyContext.setDeviceId(deviceId);
		requestServiceVerifyContext.setKeyId(keyId);
		requestServiceVerifyContext.setBioData(bioData);
		requestServiceVerifyContext.setTrId(trId);
		requestServiceVerifyContext.setSiteId(siteID);
		requestServiceVerifyContext.setSvcId(svcID);
		requestServiceVerifyContext.setAaid(aaid);

		reqJson = requestServiceVerifyContext.toJSON();
		
		this.messageWhat = messageWhat;

		OnePassLogger.i(TAG, AuthMessage.decodeText(""), requestServiceVerifyContext.toString());
		
		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText("") + messageWhat);

		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceVerify", reqJson, internalHandler);
		
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
		
	}
	
	/**
	 * Confirm step of a change, identified only by the transaction id.
	 */
	public void changeConfirm(String trId,int messageWhat) {
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		String reqJson;
		
		RequestServiceChangeConfirmContext requestServiceChangeConfirmContext = new RequestServiceChangeConfirmContext();
		requestServiceChangeConfirmContext.setTrId(trId);

		reqJson = requestServiceChangeConfirmContext.toJSON();
		
		this.messageWhat = messageWhat;

		OnePassLogger.i(TAG, AuthMessage.decodeText(""), requestServiceChangeConfirmContext.toString());
		
		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText("") + messageWhat);

		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceChangeConfirm", reqJson, internalHandler);
		
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
		
	}

	/**
	 * Lock-status query, sent as "requestServiceChkLockSts"; it carries no bio data or transaction
	 * id.
	 */
	public void checkLockStatus(String keyId,String siteID,String svcID,String deviceID, int messageWhat) {
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
		String reqJson;
		
		RequestServiceLockStatusContext requestServiceLockStatusContext = new RequestServiceLockStatusContext();
		requestServiceLockStatusContext.setKeyId(keyId);
		requestServiceLockStatusContext.setSiteId(siteID);
		requestServiceLockStatusContext.setSvcId(svcID);
		requestServiceLockStatusContext.setDeviceId(deviceID);

		reqJson = requestServiceLockStatusContext.toJSON();
		
		this.messageWhat = messageWhat;

		OnePassLogger.i(TAG, SignCmdResp.decodeString(""), requestServiceLockStatusContext.toString());
		
		OnePassLogger.i(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString("") + messageWhat);

		RaonHttpRequest.response(context, buildRequestUrl(),"requestServiceChkLockSts", reqJson, internalHandler);
		
		OnePassLogger.d(TAG, AuthMessage.decodeText(""), SignCmdResp.decodeString(""));
		
	}

	public void isEnrollment() {}
	
	/**
	 * @desc 통신 결과를 App으로 전달하여 App에서 처리가 이루어질 수 있도록한다.
	 **/
	final void deliverResult(Bundle bundle) {
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));

		// Without a handler set through setResultHandler the result is dropped after a warning
		// log, and nothing is retried or queued.
		if (resultHandler == null) {
			OnePassLogger.w(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
			OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
			return;
		}

		// obtainMessage takes a message from the platform's pool, and what is set to the code
		// stored by the most recent request method.
		Message m = resultHandler.obtainMessage();
		m.what = messageWhat;
		m.setData(bundle);
		// sendMessage queues the message, so the app handles it later on the thread whose Looper
		// backs resultHandler, not inside this call.
		resultHandler.sendMessage(m);
		
		OnePassLogger.d(TAG, SignCmdResp.decodeString(""), AuthMessage.decodeText(""));
	}
}

package kr.co.evbeno.dgbb.comm.plugins;
import android.content.DialogInterface;
import com.google.gson.Gson;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.UserInfo;
import com.zenbevex.cloudcertapi.service.RegisterStatusListener;
import com.zenbevex.cloudcertapi.service.Status;
import java.util.HashMap;
import kr.co.melnezo.app.StateHolder;
import kr.co.melnezo.app.CertCloudDialog;
import kr.co.melnezo.app.ResultHandlerFactory;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.SessionRecord;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

/**
 * 디지털 인증서 관리모듈
 * 
 */
public class CDVDGBCertificate extends CordovaPlugin{

	private static final String TAG = CDVDGBCertificate.class.getSimpleName();

	CallbackContext mCallbackContext;
	
	private LoadingOverlay mIndicator;
	
	//인증서 클라우드 
	private CertCloudDialog certCloudDialog;
	
	private String mAction;
	
	
	/***************************************************
	 * 사용자 클라우드 서비스
	 * *************************************************
	 * */
	private void certCloud_Connect(String aCloudKey, String aUserPhone) {

		String authcode = "";
		try {
			CertManager manager = CertManager.getInstance(cordova.getActivity());
			
			// 이미 등록된 경우 등록을 해제한다.
			if (manager.isRegistered()) {
				logcat(SessionRecord.decode(""));
				manager.resetRegister();
			}
			
			// 서버 등록인증 처리
			authcode = manager.register(aCloudKey, aUserPhone, new RegisterStatusListener() {
				@Override
				public void status(Status aStatus) {
					switch (aStatus) {
					case REGISTER:
						// 클라우드 서버에 접속한 경우
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));
						break;

					case USER_CANCEL:
						// 사용자 취소한 경우
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));
						
						break;

					case TXID_NOT_FOUND:
						// 클라우드 키값을 잘못 입력한 경우 인증키값이 틀린 경우 
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

						break;

					case TIMEOUT:
						// 인증화면을 시간안에 완료하지 못한경우
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

						break;

					case NETWORK_ERROR:
						// 네트워크 기타 에러
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

						break;

					case ERROR:
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

					}
				}
			});
			
			
			logcat(LogUtil2.decode("") + authcode);
			

			// 인증번호를 화면에 보여준다.
			final String authcode2 = authcode;
			cordova.getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					certCloudDialog = new CertCloudDialog(cordova.getActivity(), 
							new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								certCloud_UserCancel();
							}
					});
					certCloudDialog.setCancelable(false);
					certCloudDialog.show();
					certCloudDialog.showCode(authcode2);
				}
			});
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		}
	}

	private void certCloud_UserCancel() {
		try {
			logcat(SessionRecord.decode(""));
			CertManager manager = CertManager.getInstance(cordova.getActivity());
			manager.cancelRegister();
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
		} catch (Exception e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
		}
	}

	/**
	 * [기능] 기 접속정보를 삭제한다. 
	 * */
	private void certCloud_Disconnect() {
		try {
			CertManager manager = CertManager.getInstance(cordova.getActivity());
			manager.resetRegister();
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		}
	}



	/**
	 * [기능] 기 인증서 리스트를 가져온다.
	 * */
	private void certCloud_GetCertList() {
		
		try {

			CertManager manager = CertManager.getInstance(cordova.getActivity());

			if(!manager.isRegistered()){
				logcat(SessionRecord.decode(""));
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
				return;
			}

			CertInfo[] certInfos = manager.getCertInfos();
			
			HashMap<String, String> resultMap = new HashMap<String, String>(); 

			for(CertInfo cert : certInfos){
				String certJsonStr = new Gson().toJson(cert);
				logcat(LogUtil2.decode("") + cert.getFingerprint());
				resultMap.put(cert.getSerial(), certJsonStr);
			}
			
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""), resultMap);
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);

			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));

		} catch (Exception e){
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);

			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		}

	}


	/**
	 * [기능] 인증서 삭제
	 * @param aFingerPrintNo - String : 인증서 지문
	 * */
	private void certCloud_Delete(String aFingerPrintNo) {



		try {

			CertManager manager = CertManager.getInstance(cordova.getActivity());

			if(!manager.isRegistered()){
				logcat(SessionRecord.decode(""));
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
				return;
			}

			boolean isDelete = false;
			CertInfo[] certInfos = manager.getCertInfos();

			for(final CertInfo cert : certInfos){
				if(aFingerPrintNo.equals(cert.getFingerprint())){
					manager.removeCertificate(cert);
					isDelete = true;
					break;
				}
			}

			if(isDelete){
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
			}else{
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
			}
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);

			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));

		} catch (Exception e){
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);

			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		}

	}


	/**
	 * [기능] 서버에 접속된 사용자의 정보를 가져온다.(마스킹처리 처리 된것임)
	 * */
	private void certCloud_getConnectUserInfo() {

		try {

			CertManager manager = CertManager.getInstance(cordova.getActivity());

			if(!manager.isRegistered()){
				logcat(SessionRecord.decode(""));
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
				return;
			}

			UserInfo mUserInfo = manager.getUserInfo();
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""), mUserInfo.getMaskedName(), mUserInfo.getMaskedPhone());
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		} catch (Exception e){
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		}
	}

	/**
	 * [기능] _cloud 프로세스 호출 결과 콜백함수
	 * @param aResultCode String - 결과 코드
	 * @param aResultMsg String - 결과 메시지
	 * */
	private void certCloud_Callback(String aResultCode, String aResultMsg){
		certCloud_Callback(aResultCode, aResultMsg, (HashMap<String, String>) null);
	}
	
	private void certCloud_Callback(String aResultCode, String aResultMsg, String aMaskedName, String aMaskedNo){
		try {
			cordova.getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mIndicator.hide();
				}
			});
			
			JSONObject item = new JSONObject();

			item.put(SessionRecord.decode(""), aResultCode);
			item.put(LogUtil2.decode(""), aResultMsg);
			item.put(SessionRecord.decode(""), aMaskedName);
			item.put(LogUtil2.decode(""), aMaskedNo);

			if (mCallbackContext != null) {
				callbackCordovaResult(item);
			} 
		} catch (Exception e) {
			e.printStackTrace(); 
			ObjectDumper.log(TAG, SessionRecord.decode(""), e);
		}
	}

	/**
	 * [기능] _cloud 프로세스 호출 결과 콜백함수(인증서 포함)
	 * @param aResultCode String - 결과 코드
	 * @param aResultMsg String - 결과 메시지
	 * */
	private void certCloud_Callback(String aResultCode, String aResultMsg, HashMap<String, String> certInfoMap) {
		try {
			cordova.getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mIndicator.hide();
				}
			});
			
			JSONObject item = new JSONObject();

			item.put(SessionRecord.decode(""), aResultCode);
			item.put(LogUtil2.decode(""), aResultMsg);    

			if(certInfoMap != null){
				item.put(SessionRecord.decode(""), certInfoMap);
			}

			if(mCallbackContext != null){
				callbackCordovaResult(item);
			}
			
		} catch (Exception e) {
			e.printStackTrace(); 
			ObjectDumper.log(TAG, LogUtil2.decode(""), e);
		}
	}
	
	
	/***************************************************
	 * 기타 메소드
	 * *************************************************
	 * */
	
	/**
	 * 로그 출력
	 * 
	 * @param aMsg
	 *            String - 로그 메시지
	 */
	final void logcat(String aMsg) {
		ObjectDumper.log(TAG, aMsg);
	}

	/**
	 * 예외 로그 출력
	 * 
	 * @param aMsg
	 *            String - 로그 메시지
	 * @param aE
	 *            Exception - 발생한 예외
	 */
	private void errorLogcat(String aMsg, Exception aE) {
		ObjectDumper.log(TAG, aMsg, aE);
	}

	/**
	 * 요청처리 이행 후 데이터 전송(JSONObject type)을 처리한다.
	 * @param aJSONObj - JSONObject type of sending data.
	 */
	private void callbackCordovaResult(JSONObject aJSONObj) {
		callbackCordovaResult(mCallbackContext, aJSONObj);
	}

	/**
	 * 요청 콜백 객체에 이행 메시지(JSONObject type)를 전송함.
	 * 
	 * @param aCbContext
	 *            CallbackContext - 결과를 받을 콜백 객체
	 * @param aJSONObj
	 *            JSONObject - the sending data on JSON type.
	 */
	private void callbackCordovaResult(CallbackContext aCbContext, JSONObject aJSONObj) {
		if (aJSONObj == null) {
			aJSONObj = new JSONObject();
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, aJSONObj.toString());
		pluginResult.setKeepCallback(false);

		// 로그 찍기
		logcat(new StringBuilder().insert(0, mAction).append(LogUtil2.decode("")).append(aJSONObj.toString()).toString());

		aCbContext.sendPluginResult(pluginResult);
		aCbContext.success(aJSONObj.toString());
	}

	/**
	 * 요청 콜백 객체에 이행 메시지(String type)를 전송함.
	 * @param aMsg - the sending data on String type.
	 */
	private void callbackCordovaResult(String aMsg) {
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, aMsg);
		pluginResult.setKeepCallback(false);
		
		// 로그 찍기
		logcat(new StringBuilder().insert(0, mAction).append(LogUtil2.decode("")).append(aMsg).toString());
		
		mCallbackContext.sendPluginResult(pluginResult);
		mCallbackContext.success(aMsg);
	}

}

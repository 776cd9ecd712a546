package kr.co.evbeno.dgbb.comm.plugins;
import android.os.Bundle;
import android.text.TextUtils;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.StringTableA;
import kr.co.melnezo.app.SasStringDecoder;

import kr.or.ixrirel.bankey.messenger.AppToAppDefine;
import kr.or.ixrirel.bankey.messenger.AppToAppManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {
	CallbackContext mCallbackContext;
	
	private String mBlockChainUserId;
	private String mBlockChainRnno;
	private String mBlockChainMpno;
	private String mBlockChainPrvAgYn;
	private String mBlockChainHslfCtfYn;
	private String mBlockChainOriDoc;
	private String mBlockChainSignTyCd;
	private String mBlockChainSignCtfMes;
	private String mBlockChainBrith;
	private byte[] mBlockChainCertKey;
	private String mBlockChainCertSessionKey;
	private String mBlockChainBankCd;
	private String mBlockChainBankNm;
	private String mBlockChainVidRandKey;

	/** 블록체인 인증서 결과 처리 > error code 별 error message 값 설정 */
	public String getCodeMessage(String code) {

		if(TextUtils.equals(AppToAppDefine.ERROR_OK, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_LIMIT_FIVE, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_SIGN_CANCLE, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NETWORK, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_USER_CANCLE, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NEED_FIRST_BANK_REG, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_CREATE, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NOT_EXIST, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NOT_TERMS, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NOT_AUTH, code)) {
			return AppLog.xorDecode("");
		}else  if(TextUtils.equals(SasStringDecoder.xorTransform(""), code)) {
			return AppLog.xorDecode("");
		}else {
			return "";
		}
	}

	/** 블록체인 인증서 로그인 or 이체*/
	public void blockChinCertLoginOrTransfer() {
		logcat(AppLog.xorDecode(""));

		if (TextUtils.equals(isBCServiceInstalled(), SasStringDecoder.xorTransform(""))) {

			AppToAppDefine.AppToAppCallback callback = new AppToAppDefine.AppToAppCallback() {
				@Override
				public void onComplete(String result) {
					logcat(StringTableA.decodeString("") + result);

					if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
						try {
							//세션키 파싱
							JSONObject tObj = new JSONObject(mBlockChainCertSessionKey);
                            mBlockChainRnno = tObj.getString(AuthenticatorInfoContext.decodeXor(""));
                            mBlockChainCertSessionKey = tObj.getString(StringTableA.decodeString(""));
							mBlockChainBrith = tObj.getString(AuthenticatorInfoContext.decodeXor(""));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						String requestResult = new AppToAppDefine.AppToAppRequest().setReqParam(
								mBlockChainCertKey,mBlockChainCertSessionKey,
								AppToAppDefine.COMMAND_TYPE_LOGIN,
								mBlockChainBankCd,
								mBlockChainUserId,
								mBlockChainRnno,
								mBlockChainMpno,
								mBlockChainPrvAgYn,
								mBlockChainHslfCtfYn,
								mBlockChainOriDoc,
								mBlockChainSignTyCd,
								mBlockChainBankNm,
								mBlockChainSignCtfMes,
								mBlockChainBrith
						);

						logcat(StringTableA.decodeString("") + requestResult);
						if (!TextUtils.equals(requestResult, AppToAppDefine.ERROR_DEFAULT)) {
							final String sReqParam = requestResult;
							cordova.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									blockChainLoginServerPost(sReqParam);
								}
							});
						} else { // 요청 파라미터 생성 오류
							try {
								JSONObject tObj = new JSONObject();
								tObj.put(AuthenticatorInfoContext.decodeXor(""),
										StringTableA.decodeString(""));
								tObj.put(AuthenticatorInfoContext.decodeXor(""),
										StringTableA.decodeString(""));
								tObj.put(AuthenticatorInfoContext.decodeXor(""), "");
								if(mCallbackContext != null){
									callbackCordovaResult(tObj);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// 에러 코드 처리 부분
						try {
							JSONObject tObj = new JSONObject();
							tObj.put(StringTableA.decodeString(""),
									AuthenticatorInfoContext.decodeXor(""));
							tObj.put(StringTableA.decodeString(""),
									AuthenticatorInfoContext.decodeXor(""));
							tObj.put(StringTableA.decodeString(""), "");

							if(mCallbackContext != null){
								callbackCordovaResult(tObj);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					logcat(Util.decodeXor(""));
					AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
				}
			});
		} else {
			try {
				JSONObject tObj = new JSONObject();
				tObj.put(AppLog.xorDecode(""),
						SasStringDecoder.xorTransform(""));
				tObj.put(AppLog.xorDecode(""),
						SasStringDecoder.xorTransform(""));
				tObj.put(AppLog.xorDecode(""), "");
				if(mCallbackContext != null){
					callbackCordovaResult(tObj);
				}
			} catch (JSONException e) {
				Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("")+e.toString());
			}
		}
	}

	/** server request */
	private void blockChainLoginServerPost(String reqParam) {
		logcat(SasStringDecoder.xorTransform(""));

		final Bundle bundle = new Bundle();
		bundle.putString(AppLog.xorDecode(""), reqParam);

		if (DeviceCheckManager.isInitialized()) {
			bundle.putString(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
		} else {
			bundle.putString(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
		}

		AppToAppDefine.AppToAppCallback loginCallback = new AppToAppDefine.AppToAppCallback() {
			@Override
			public void onComplete(String result) {
				AppToAppDefine.AppToAppResponse responseClass = new AppToAppDefine.AppToAppResponse();
				String response = responseClass.setDecResParam(mBlockChainCertKey, result);

				logcat(AppLog.xorDecode("") + result + AppLog.xorDecode("") + response);

				mBlockChainVidRandKey = responseClass.getResParam(AppToAppDefine.RANDOMNUM);
				if (!TextUtils.equals(response, AppToAppDefine.ERROR_DEFAULT)) {
					if (TextUtils.equals(responseClass.getResParam(AppToAppDefine.ERRCD), AppToAppDefine.ERROR_OK)) {
						logcat(AppLog.xorDecode(""));
						try {
							JSONObject tObj = new JSONObject();
							tObj.put(AppLog.xorDecode(""),
									responseClass.getResParam(AppToAppDefine.SIGNEDDOC));
							tObj.put(AppLog.xorDecode(""),
									mBlockChainVidRandKey);

							if(mCallbackContext != null){
								callbackCordovaResult(tObj);
							}
						} catch (Exception e) {
							Logger2.log(AppLog.xorDecode(""),AppLog.xorDecode("")+e.toString());
						}
					} else {
						try {
							JSONObject tObj = new JSONObject();
							tObj.put(AppLog.xorDecode(""),
									AppLog.xorDecode(""));
							tObj.put(AppLog.xorDecode(""),
									AppLog.xorDecode(""));
							tObj.put(AppLog.xorDecode(""), "");
							if(mCallbackContext != null){
								callbackCordovaResult(tObj);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					try {
						JSONObject tObj = new JSONObject();
						tObj.put(AppLog.xorDecode(""),
								AppLog.xorDecode(""));
						tObj.put(AppLog.xorDecode(""),
								AppLog.xorDecode(""));
						tObj.put(AppLog.xorDecode(""), "");

						if(mCallbackContext != null){
							callbackCordovaResult(tObj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppToAppManager.getInstance(cordova.getActivity(), loginCallback).send(
						AppToAppDefine.COMMAND_TYPE_LOGIN,
						bundle);
			}
		});
	}
}

package kr.co.evbeno.dgbb.comm.plugins;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.android.volley.VolleyError;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.DGBOnePassManager;
import kr.co.melnezo.app.StringTableB;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.NetworkClient;
import kr.co.melnezo.app.VolleyCallback2;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.PayloadBuilder;
import kr.co.melnezo.app.SasStringDecoder;
import kr.or.ixrirel.bankey.messenger.AppToAppDefine;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {
	private static final String TAG = CDVDGBCertificate.class.getSimpleName();
	private String mBlockChainTrnCd;
	private String mBlockChainBizTypeCd;
	private String mBlockChainCertYn;
	private String mBlockChainCertSessionKey;
	private byte[] mBlockChainCertKey;

	private String mBlockChainUserId;
	private String mBlockChainMultiSignYn;
	private String mBlockChainChckData;
	private String mBlockChainOriDoc;
	private String mBlockChainMpno;
	private String mBlockChainRnno;
	private String mBlockChainBankCd;
	private String mBlockChainBankNm;
	private String mBlockChainSignCtfMes;
	private String mBlockChainVidRandKey;

	private String mBlockChainHslfCtfYn;
	private String mBlockChainPrChkYn;
	private String mBlockChainPrvAgYn;

	private LoadingOverlay mIndicator;

	public NetworkClient blockChainSessionKeyVolley = null;

	CallbackContext mCallbackContext;

	private void blockChainCreateSessionKey(JSONObject data){
		try{
			mBlockChainBankCd = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainUserId = data.getString(AppLog.xorDecode(""));
			mBlockChainRnno = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainPrvAgYn = data.getString(AppLog.xorDecode(""));
			mBlockChainHslfCtfYn = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainOriDoc = data.getString(AppLog.xorDecode(""));
			mBlockChainBankNm = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainSignCtfMes = data.getString(AppLog.xorDecode(""));
			mBlockChainMultiSignYn = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainChckData = data.getString(AppLog.xorDecode(""));
			mBlockChainMpno = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainVidRandKey = "";
		}catch (Exception e){
			e.printStackTrace();
		}

		blockChainSessionKeyVolley = new NetworkClient(cordova.getActivity(), new VolleyCallback2() {
			@Override
			public void onVolleyResponse(String key, Object object) {
				logcat(StringTableB.decodeString("") + key + NativeData.decodeXorString("") + object);
				logcat(StringTableB.decodeString("") + AppToAppDefine.ERROR_OK);
				logcat(NativeData.decodeXorString("") + AppToAppDefine.ERROR_INTERGRITY);
				if (TextUtils.equals(key, AppToAppDefine.ERROR_OK)) {

					mBlockChainCertSessionKey = object.toString();

					// 거래구분 코드에 따라 처리
					if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						blockChinIssueCert();
					}
					// 블록체인이체(로그인포함)
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertLoginOrTransfer();
					}
					else if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						blockChinTransfer();
					}
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						// 처리 없음
					}
					else if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						// 처리 없음
					}
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertRegister();
					}
					else if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertPasswordChange();
					}
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertDelete();
					}
					else {
						Toast.makeText(cordova.getActivity(), StringTableB.decodeString(""), Toast.LENGTH_LONG).show();
						return;
					}
				}
				else if(TextUtils.equals(key, AppToAppDefine.ERROR_INTERGRITY)) {

					JSONObject json_data;
					try {

						// 응답값 처리
						JSONObject jsonP = new JSONObject(object.toString());

						json_data = new JSONObject();
						json_data.put(NativeData.decodeXorString(""), jsonP.get(StringTableB.decodeString("")));
						json_data.put(NativeData.decodeXorString(""), mBlockChainCertSessionKey);
						json_data.put(StringTableB.decodeString(""), mBlockChainRnno);
						json_data.put(NativeData.decodeXorString(""), jsonP.get(StringTableB.decodeString("")));

						if(mCallbackContext != null) callbackCordovaResult(json_data);

					} catch (JSONException e) {

						Logger2.log(NativeData.decodeXorString(""), StringTableB.decodeString("") + e.toString());
					}

				}
				else {
					try {
						JSONObject json_data = new JSONObject();
						json_data.put(NativeData.decodeXorString(""), StringTableB.decodeString(""));
						json_data.put(NativeData.decodeXorString(""), StringTableB.decodeString(""));
						json_data.put(NativeData.decodeXorString(""), "");

						if(mCallbackContext != null) callbackCordovaResult(json_data);

					} catch (JSONException e) {

						Logger2.log(StringTableB.decodeString(""), NativeData.decodeXorString("") + e.toString());
					}
				}
			}

			@Override
			public void onVolleyError(String key, VolleyError error) {
				try {
					// 에러 발생
					JSONObject json_data = new JSONObject();
					json_data.put(StringTableB.decodeString(""), NativeData.decodeXorString(""));
					json_data.put(StringTableB.decodeString(""), NativeData.decodeXorString(""));
					json_data.put(StringTableB.decodeString(""), "");

					if(mCallbackContext != null) callbackCordovaResult(json_data);

				} catch (JSONException e) {
					Logger2.log(NativeData.decodeXorString(""), StringTableB.decodeString("") + e.toString());
				}
			}
		});

		// 세션 요청에 Base64로 실어 보낼 16바이트 난수 키 생성
		com.lormerex.issacweb.Util mUtil = new com.lormerex.issacweb.Util();
		if(mBlockChainCertKey != null) {
			mBlockChainCertKey = null;
		}
		mBlockChainCertKey = mUtil.getRandomNumber(16);

		final Pair<String, String> params = PayloadBuilder.buildTwelveEntry(
				mBlockChainCertYn, mBlockChainTrnCd, mBlockChainBizTypeCd, AppLog.xorDecode(""), Base64.encodeToString(mBlockChainCertKey, Base64.NO_WRAP), mBlockChainOriDoc,
				mBlockChainChckData, "", mBlockChainMultiSignYn, mBlockChainRnno, mBlockChainPrChkYn, mBlockChainVidRandKey);

		final String certSessionUrl = PayloadBuilder.appendPair(SasStringDecoder.xorTransform(""), params);

		cordova.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				blockChainSessionKeyVolley.sendRequest(AppToAppDefine.ERROR_OK, true, certSessionUrl);
			}
		});
	}

	private void callBioCertPin(JSONObject data){
		try {
			Logger2.log(TAG, SasStringDecoder.xorTransform("")+data.toString());

			String mgntCd = "";
			String signCtfNo = "";
			String signOTP = "";
			String signMsg = "";
			String signData = "";

			if(data.has(AppLog.xorDecode(""))) mgntCd = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signCtfNo = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signOTP = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signMsg = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signData = data.getString(SasStringDecoder.xorTransform(""));

			DGBOnePassManager mDGBOnePassManager = new DGBOnePassManager(cordova.getActivity());
			if(AppLog.xorDecode("").equals(mgntCd)) {
				mDGBOnePassManager.isRegisterdBioCertificate(91012, mCallbackContext);		// 발급여부 확인
			} else if(SasStringDecoder.xorTransform("").equals(mgntCd)){
				mDGBOnePassManager.issueBioCertificate(91012, signCtfNo, signMsg, signOTP, mCallbackContext);		// 발급
			}
			else if(AppLog.xorDecode("").equals(mgntCd)){
				mDGBOnePassManager.signBioCertificate(91012, signOTP, signData, mCallbackContext);		// 서명
			}
			else if(SasStringDecoder.xorTransform("").equals(mgntCd)){
				mDGBOnePassManager.revokeBioCertificate(91012, signOTP, mCallbackContext);		// 폐기
			}
			else if(AppLog.xorDecode("").equals(mgntCd)){
				mDGBOnePassManager.updateBioCertificate(91012, signOTP, mCallbackContext);		// 갱신
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void callCertCloudService(JSONObject data){
		try {
			cordova.getActivity().runOnUiThread(new Runnable() {
				public void run() {
				mIndicator.show();
				}
			});

			String bizCd = "";
			String userKey = "";
			String serverType = "";
			String certId = "";

			if(data.has(AppLog.xorDecode(""))) bizCd = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) userKey = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) serverType = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) certId = data.getString(SasStringDecoder.xorTransform(""));

			Logger2.log(AppLog.xorDecode("")+bizCd+SasStringDecoder.xorTransform("")+userKey+AppLog.xorDecode("")+serverType+SasStringDecoder.xorTransform("")+certId);
			if(AppLog.xorDecode("").equals(bizCd)) {
				if(TextUtils.isEmpty(serverType) || TextUtils.isEmpty(userKey)) {
					certCloud_Callback(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
					return;
				}

				certCloud_Connect(serverType, userKey);		// 서비스 연결
			} else if(SasStringDecoder.xorTransform("").equals(bizCd)) {
				certCloud_Disconnect();						// 서비스 해제
			} else if(AppLog.xorDecode("").equals(bizCd)) {
				certCloud_GetCertList();					// 인증서 리스트
			} else if(SasStringDecoder.xorTransform("").equals(bizCd)) {
				if(TextUtils.isEmpty(certId)) {
					certCloud_Callback(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
					return;
				}
				certCloud_Delete(certId);					// 인증서 삭제
			} else if(AppLog.xorDecode("").equals(bizCd)) {
				certCloud_getConnectUserInfo();				// 연결 사용자
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

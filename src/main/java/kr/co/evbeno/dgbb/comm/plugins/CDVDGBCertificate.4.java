package kr.co.evbeno.dgbb.comm.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.quarira.transkey.TransKeyCipher;
import com.daldator.stock.DaldatorLibrary;

import java.io.IOException;
import java.util.Hashtable;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.StateHolder;
import kr.co.melnezo.app.TextViewWorker;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.StringTableB;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.StringTableA;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.SasStringDecoder;
import kr.co.melnezo.app.PermissionHost;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {

	CallbackContext mCallbackContext;
	Context mContext;
	private Activity mActivity;

	private StringTableA mIndicator;
	private PermissionHost mComCert;
	/**
	 * 공통 금보원 인증서 생성
	 */
	private void issueCert(String data, CallbackContext callbackContext) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String certOid = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform(""))  : "";
			String orgCode = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform(""))  : "";

			if (!jsonObject.has(AppLog.xorDecode(""))){
				throw new RuntimeException(AppLog.xorDecode(""));
			}

			String tmpRegNum = jsonObject.optString(SasStringDecoder.xorTransform(""));
			String num1 = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode("")) : "";
			String num2 = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode(""))  : "";
			String emlNum = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode("")) : "";

			if (!jsonObject.has(SasStringDecoder.xorTransform(""))){
				throw new RuntimeException(SasStringDecoder.xorTransform(""));
			}
			String num3 = jsonObject.optString(AppLog.xorDecode(""));
			String tmpTelNum = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";

			String decipherKey = decryptCipher(tmpRegNum, num1);
			String decipherResKey = decryptCipher(num3, tmpTelNum);

				if (!TextUtils.isEmpty(decipherKey) && !TextUtils.isEmpty(decipherResKey)) {
					if (decipherKey.equals(decipherResKey)) {
						Runnable runnable = new CmpRunnable(certOid, orgCode, num2, decipherKey,
								emlNum, callbackContext);
						Thread thread = new Thread(runnable);
						thread.start();
					} else {
						logcat(AppLog.xorDecode(""));
						JSONObject result = new JSONObject();
						result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
						result.put(SasStringDecoder.xorTransform(""), -8000);
						result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
						callbackCordovaResult(result);
					}
				} else {
					logcat(AppLog.xorDecode(""));
					JSONObject result = new JSONObject();
					result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
					result.put(SasStringDecoder.xorTransform(""), -8000);
					result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
					callbackCordovaResult(result);
				}

		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		}
	}

	private void exportCert(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			String certId = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
			String authNum;
			if (jsonObject.has(AppLog.xorDecode(""))){
				authNum = jsonObject.optString(SasStringDecoder.xorTransform(""));
			} else {
				String num1 = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
				String num2 = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
				String num3 = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
				authNum = num1 + num2 + num3;
			}


			final KSICRProtocol icrp = new KSICRProtocol(AppLog.xorDecode(""), 10500);
			final KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, certId, SasStringDecoder.xorTransform(""));
			final byte[] userCertByte = cert.getCertByteArray();
			final byte[] userKeyByte = KSCertificateManager.getPri(cert);

			if (!jsonObject.has(AppLog.xorDecode(""))){

				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						try {
							Hashtable table = new Hashtable();
							table = icrp.export1(userCertByte, userKeyByte, authNum);
							final String codeS1 = (String)table.get(AAIDListContext.decodeXor(""));
							final String resultData = (String)table.get(ResultDataContext.decodeXor(""));
							JSONObject result = new JSONObject();

							if (codeS1.equals(AAIDListContext.decodeXor("")) || codeS1.equals(ResultDataContext.decodeXor(""))) {
								result.put(AAIDListContext.decodeXor(""), ResultDataContext.decodeXor(""));
							} else {
								result.put(AAIDListContext.decodeXor(""), ResultDataContext.decodeXor(""));
							}

							callbackCordovaResult(result);

							cordova.getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									mContext.getString(R.string.lang_1128);
									if (!codeS1.equals(Notifier.decodeXorString("")))
										codeS1.equals(StringTableB.decodeString(""));
								}
							});
							
						} catch (JSONException e) {
							Logger2.log(AAIDListContext.decodeXor(""), e.toString());
						}
					}
				};
				Thread t = new Thread(runnable);
				t.start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (KSException e) {
			e.printStackTrace();
		}
	}

	private void sendKftcCert(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String certOid = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode("")) : "";

			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext,
					certOid, SasStringDecoder.xorTransform(""));

			Intent intent = new Intent(AppLog.xorDecode(""), Uri.parse(SasStringDecoder.xorTransform("")));
			intent.putExtra(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));

			// 사용자 인증서/개인키 정보
			intent.putExtra(AppLog.xorDecode(""), cert.getCertByteArray());// 사용자 인증서
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getKeyByteArray());// 사용자 개인키
			intent.putExtra(AppLog.xorDecode(""), cert.getKmCertByteArray());
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getKmKeyByteArray());
			startZenbevexApplication(intent, 2002);
		} catch (IOException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (KSException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		}

	}
	/**
	 * 금보원 인증서 선택 API
	 */
	private void selectKftcCert(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String certOid = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";

			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext,
					certOid, AppLog.xorDecode(""));

			Intent intent = new Intent(SasStringDecoder.xorTransform(""), Uri.parse(AppLog.xorDecode("")));
			intent.putExtra(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));

			// 사용자 인증서/개인키 정보
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getCertByteArray());// 사용자 인증서
			intent.putExtra(AppLog.xorDecode(""), cert.getKeyByteArray());// 사용자 개인키
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getKmCertByteArray());
			intent.putExtra(AppLog.xorDecode(""), cert.getKmKeyByteArray());

			mActivity.setResult(Activity.RESULT_OK, intent);
			mActivity.finish();

		} catch (IOException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (KSException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}

	}
	/**
	 * 금보원 인증서 수신 요청 API
	 */
	private void rcvKftcCert(String data) {
		cordova.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				// 인증서 정보/개인키 받아오기 호출
				Intent intent = new Intent(PushAgreement.decodeText(""), Uri.parse(StringTableB.decodeString("")));
				startZenbevexApplication(intent, 2001);
			}
		});
	}
	/**
	 *  유비키 인식되면 유비키 인증서 리스트 받아오는 함수.
	 */
	private void getDaldaTorList() {
		logcat(SasStringDecoder.xorTransform(""));
		DaldatorLibrary.acnn.setHandler(mDaldaTorHandler);
		
		if(DaldatorLibrary.acnn.daldatorConnect(cordova.getActivity()) == false) {
			logcat(AppLog.xorDecode("")+DaldatorLibrary.acnn);
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mIndicator.hide();
						JSONObject result = new JSONObject();
						result.put(TextViewWorker.xorDecode(""), StateHolder.unscramble(""));
						callbackCordovaResult(result);
					} catch (Exception e) {
						Logger2.log(TextViewWorker.xorDecode(""), e.toString());
					}
				}
			});
		}
	}
	/**
	 * 유비키 인증서 발급/검증/삭제 처리함수.
	 * @param data
	 * webview 로 전달된 값. (인증서 동작 구분 값)
	 */
	private void sendDaldaTorCert(String data) {
		int certReqKind = 0;
		try {
			JSONObject jsonObject = new JSONObject(data);
			certReqKind = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optInt(AppLog.xorDecode("")) : certReqKind;
			// 유비키 인증서 요청 (발급/검증/삭제)
			DaldatorLibrary.acnn.certReq(certReqKind);
		} catch (JSONException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}
	}
	/**
	 * npki 인증서 리스트 팝업 호출.
	 */
	private void getNpkiCertList() {
		try{
			JSONObject result = new JSONObject();
			result.put(AppLog.xorDecode(""), mComCert.buildCertificateList(mContext, mCallbackContext, SasStringDecoder.xorTransform("")));

			callbackCordovaResult(result);
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		}
	}
	/**
	 * 인앱 인증서 저장.
	 * @param data
	 * 저장할 인증서 이름.
	 */
	private void saveNPKIFromInApp(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			String keyId = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext,
					keyId, AppLog.xorDecode(""));
			JSONObject result = new JSONObject();
			if (KSCertificateManager.saveCertAndKeytoSDCard(cert.getCertByteArray(), cert.getKeyByteArray(), mContext)== true) {
				showPopup(mContext.getString(R.string.lang_1209));
				result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
			} else {
				showPopup(mContext.getString(R.string.lang_1210));
				result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
			}
			callbackCordovaResult(result);
		} catch (IOException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (KSException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}
	}
	/**
	 * 공인인증서(NPKI) 폴더에서 인앱으로 인증서 저장.
	 */
	private void saveInAppFromNPKI(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String keyId = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
			JSONObject result = new JSONObject();

			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, keyId, AppLog.xorDecode(""));
			if (cert == null || cert.getCertByteArray() == null || cert.getKeyByteArray() == null) {
				showPopup(mContext.getString(R.string.lang_1154));
				result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
			} else {
				if (KSCertificateManager.saveCertAndKeytoApp(cert.getCertByteArray(), cert.getKeyByteArray(), mContext) == true) {
					showPopup(mContext.getString(R.string.lang_1211));
					result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
				} else {
					showPopup(mContext.getString(R.string.lang_1154));
					result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
				}
			}
			callbackCordovaResult(result);
		} catch (IOException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (KSException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}

	}

	public static String decryptCipher(String s, String pass)
	{
		String res = "";
		TransKeyCipher tkCipher = null;

		tkCipher = new TransKeyCipher(SasStringDecoder.xorTransform(""));
		if (pass == null || pass.length() == 0)
			return AppLog.xorDecode("");

		tkCipher.setSecureKey(pass.getBytes());

		byte[] result = new byte[30];
		for (int i = 0; i < result.length; i++)
			result[i] = '\0';

		if (tkCipher.getDecryptCipherData(s, result))
		{
			// 첫 0 바이트 앞까지만 문자열로 사용
			int resultLen = 0;
			for (int i = 0; i < result.length; i++) {
				if (result[i] == 0x00)
					break;
				resultLen++;
			}
			StringBuffer endString = new StringBuffer(new String(result, 0, resultLen));
			res = endString.toString();
		}
		else
		{
			StringBuffer endString = new StringBuffer(SasStringDecoder.xorTransform(""));
			res = endString.toString();
		}
		return res;
	}
}

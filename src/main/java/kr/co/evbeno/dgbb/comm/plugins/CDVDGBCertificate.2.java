package kr.co.evbeno.dgbb.comm.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.daldator.stock.DaldatorLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.PayloadInfo;
import kr.co.melnezo.app.UiUtils;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.SessionRecord;
import kr.co.melnezo.app.CertificateManager2;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin
{
	private static final String TAG = CDVDGBCertificate.class.getSimpleName();
	private static CDVDGBCertificate instance = getInstance();
	private String mAction;
	private Activity mActivity;
	private String mBlockChainBizTypeCd;
	private String mBlockChainCertYn;
	private String mBlockChainPrChkYn;
	private String mBlockChainSignTyCd;
	private String mBlockChainTrnCd;
	CallbackContext mCallbackContext;
	private String mCertLoginContext;
	private CertificateManager mCertManager;
	private String mCharType;
	private CertificateManager2 mComCert;
	Context mContext;
	private LoadingOverlay mIndicator;
	
	private KSICRProtocol mKsicrProtocol;
	
	private String mMultiYn;
	private String mSeletedCertSerial;
	private String mSignData;
	
	private boolean mShowKeypad = false;

	// Dispatches the plugin actions
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		try {
			mActivity = this.cordova.getActivity();
			mContext = mActivity.getApplicationContext();

			if (mActivity.isFinishing()) return true;

			mComCert = new CertificateManager2(mActivity);
			mCertManager = CertificateManager.getInstance();

			if (mActivity.isFinishing()) return true;


			mCallbackContext = callbackContext;


			ObjectDumper.log(TAG, LogUtil2.xorDecode("") + action);
			ObjectDumper.log(TAG, SessionRecord.xorTransform("") + mCallbackContext.getCallbackId());
			mIndicator = new LoadingOverlay(mActivity);

			mAction = action;

			final String params = args.getString(0);

			ObjectDumper.log(getClass().getSimpleName(),
					LogUtil2.xorDecode("") + action + SessionRecord.xorTransform("") + params);


			if (LogUtil2.xorDecode("").equals(mAction)) {
				mShowKeypad = true;

				JSONObject data = new JSONObject(params);
				if(data.has(SessionRecord.xorTransform(""))) mSignData = data.optString(LogUtil2.xorDecode(""));
				if(data.has(SessionRecord.xorTransform(""))) mCertLoginContext = data.optString(LogUtil2.xorDecode(""));
				if(data.has(SessionRecord.xorTransform(""))) mMultiYn = data.optString(LogUtil2.xorDecode(""));
				if(data.has(SessionRecord.xorTransform(""))) mCharType = data.optString(LogUtil2.xorDecode(""));

				if(data.has(SessionRecord.xorTransform(""))){
					KSCertificate ksCertificate = mCertManager.findCertificate(mContext, data.getString(LogUtil2.xorDecode("")), SessionRecord.xorTransform(""));
					showKeyPad(params, ksCertificate, false);
				}

				return true;
			}  else if (LogUtil2.xorDecode("").equals(mAction)) {
				// 인증서 조회
				cordova.getThreadPool().
					execute(
					new Runnable() {
						public void run() {
							callGetCertificateList();
						}
					});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction) || LogUtil2.xorDecode("").equals(mAction)) {
				mShowKeypad = true;

				JSONObject iObj = new JSONObject(params);
				if(iObj.has(SessionRecord.xorTransform(""))) mSignData = iObj.optString(LogUtil2.xorDecode(""));
				if(iObj.has(SessionRecord.xorTransform(""))) mCertLoginContext = iObj.optString(LogUtil2.xorDecode(""));
				if(iObj.has(SessionRecord.xorTransform(""))) {
					String serial = iObj.optString(LogUtil2.xorDecode(""));
					if(mSeletedCertSerial != null && mSeletedCertSerial.length() > 0 && !serial.equals(mSeletedCertSerial)) {
						CertificateManager.getInstance().resetCallCount();;
					}
					mSeletedCertSerial = serial;
				}
				KSCertificate ksCertificate = CertificateManager.getInstance().findCertificate(mContext, mSeletedCertSerial, SessionRecord.xorTransform(""));
				if(ksCertificate == null) {
					JSONObject errorObj = new JSONObject();
					errorObj.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
					callbackCordovaResult(errorObj);
				}
				else {
					if(LogUtil2.xorDecode("").equals(mAction))
						showKeyPad(params, ksCertificate, true);
					else
						showKeyPad(params, ksCertificate, false);
				}
				return true;

			}  else if (SessionRecord.xorTransform("").equals(action)) {
				certSelectScraping(params);

				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject resultObj = new JSONObject();
											logcat(LogUtil2.xorDecode(""));
											mKsicrProtocol = new KSICRProtocol(CheckRegisteredStatusResponseContext.decodeXor(""), 10500);// 서버와 연결
											logcat(LogUtil2.xorDecode(""));
											Hashtable result = mKsicrProtocol.import1();// 1단계
											ObjectDumper.log(getClass().getSimpleName(), CheckRegisteredStatusResponseContext.decodeXor(""), result);
											String retCode = (String) result.get(LogUtil2.xorDecode(""));
											String bizData = (String) result.get(CheckRegisteredStatusResponseContext.decodeXor(""));
											String expDate = (String) result.get(LogUtil2.xorDecode(""));

											// 12자리 값을 4자리씩 나누어 전달
											if (CheckRegisteredStatusResponseContext.decodeXor("").equals(retCode) && expDate.length() == 12) {
												resultObj.put(LogUtil2.xorDecode(""), expDate.substring(0, 4));
												resultObj.put(CheckRegisteredStatusResponseContext.decodeXor(""), expDate.substring(4, 8));
												resultObj.put(LogUtil2.xorDecode(""), expDate.substring(8, 12));
												resultObj.put(CheckRegisteredStatusResponseContext.decodeXor(""), LogUtil2.xorDecode(""));
											}

											final JSONObject finalJsonResult = resultObj;

											cordova.getActivity().runOnUiThread(new Runnable() {
												public void run() {
													if (mCallbackContext != null) {
														callbackCordovaResult(finalJsonResult);
													}

													logcat(AppUtils.xorDecode("") + mCallbackContext + UiUtils.decryptString("") + finalJsonResult.toString());
												}
											});
										} catch (JSONException e) {
											ObjectDumper.log(CheckRegisteredStatusResponseContext.decodeXor(""), e.toString());
											ObjectDumper.log(getClass().getSimpleName(), LogUtil2.xorDecode(""), e);
										}

									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										Hashtable result = mKsicrProtocol.import2();// 2단계
										String retCode = (String) result.get(AlertHelper.xorDecode(""));
										String bizData = (String) result.get(NativeData.decodeXorString(""));

										JSONObject resultObj = new JSONObject();
										try {
											if (AlertHelper.xorDecode("").equals(retCode)) {
												byte[] cert = (byte[]) result.get(NativeData.decodeXorString(""));
												byte[] privateKey = (byte[]) result.get(AlertHelper.xorDecode(""));
												String certPath =KSCertificateLoader.getAbsolutePath("", "", mContext);

												if (mKsicrProtocol.saveCertAndKey(certPath, cert, privateKey, mContext)) {
													resultObj.put(NativeData.decodeXorString(""), AlertHelper.xorDecode(""));
												}
												else {
													resultObj.put(NativeData.decodeXorString(""), AlertHelper.xorDecode(""));
												}
										} else {
											resultObj.put(NativeData.decodeXorString(""), AlertHelper.xorDecode(""));
										}
											callbackCordovaResult(resultObj);
									} catch (IOException e) {
											ObjectDumper.log(NativeData.decodeXorString(""), e.toString());
									} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
					requestQR(this);
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				String certPWD = "";

				JSONObject iObj = new JSONObject(params);
				if(iObj.has(LogUtil2.xorDecode(""))) certPWD = iObj.optString(SessionRecord.xorTransform(""));

				PreferenceStore.getInstance().saveString3(mContext, certPWD);
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										callGetCertificateList();
									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				//비번정보 없이 인증서 호출
				PreferenceStore.getInstance().saveString3(mContext, "");
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										callGetCertificateList();
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										changePassword(params);
									}
								});
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										deleteCert(params);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										exportCert(params);
									}
								});
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										issueCert(params,mCallbackContext);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										updateCert(params,mCallbackContext);
									}
								});
				return true;
			}else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										selectKftcCert(params);
									}
								});
				return true;
			}else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										sendKftcCert(params);
									}
								});
				return true;
			}else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										rcvKftcCert(params);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						getCertSBank(cordova.getActivity());
					}
				});
				return true;
			}  else if (LogUtil2.xorDecode("").equals(mAction)) {
				DaldatorLibrary.acnn.daldatorDisconnect();
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.getDaldaTorList();
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.sendDaldaTorCert(params);
									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.getNpkiCertList();
									}
								});
				return true;
			}else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						getCertSBank(cordova.getActivity());
					}
				});
				return true;
			}  else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.saveNPKIFromInApp(params);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.saveInAppFromNPKI(params);
									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {

				DeviceCheckManager deviceMgr = DeviceCheckManager.getInstance();

				JSONObject fleaInfos = new JSONObject(params);
				fleaInfos.put(SessionRecord.xorTransform(""), DeviceCheckManager.encSum);
				fleaInfos.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));

				final String getCertParams = fleaInfos.toString();
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										exportCert(getCertParams);
									}
								});
				deviceMgr.encSum = null;
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										QuickIssueCert(params,mCallbackContext);
									}
								});
				return true;
			}else if (SessionRecord.xorTransform("").equals(mAction)) {
				try{
					cordova.getThreadPool().
							execute(
									new Runnable() {
										public void run() {
											quickUpdateCert(params,mCallbackContext);
										}
									});
				}catch (Exception e){
					e.printStackTrace();
				}
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject iObj = new JSONObject(params);
											if(iObj.has(UiUtils.decryptString(""))) mSignData = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) mCertLoginContext = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) mMultiYn = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) mCharType = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) {
												String serial = iObj.optString(PushAgreement.decodeText(""));
												if(mSeletedCertSerial != null && mSeletedCertSerial.length() > 0 && !serial.equals(mSeletedCertSerial)) {
													CertificateManager.getInstance().resetCallCount();
												}
												mSeletedCertSerial = serial;
											}

											RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
											ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
											RSKSWCertificate mselectedCert =  mcertList.get(0);
											for(int i = 0 ; i < mcertList.size() ; i++) {
												mselectedCert = (RSKSWCertificate)mcertList.get(i);
												if(mSeletedCertSerial != null) {
													if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
														break;
													}
												}
												else {
													mselectedCert =  mcertList.get(0);
												}
											}

											quickCertSign(mselectedCert,params);
										} catch (Exception e) {

											e.printStackTrace();
										}
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										quickCertList();

									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										quickDeleteCert();

									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				try{
					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					quickChangePassword(mselectedCert,params);
				}catch (Exception e){
					e.printStackTrace();
				}
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject iObj = new JSONObject(params);
											if(iObj.has(LogUtil2.xorDecode(""))) mSignData = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) mCertLoginContext = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) mMultiYn = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) mCharType = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) {
												String serial = iObj.optString(NotiBankData.decodeXorString(""));
												if(mSeletedCertSerial != null && mSeletedCertSerial.length() > 0 && !serial.equals(mSeletedCertSerial)) {
													CertificateManager.getInstance().resetCallCount();
												}
												mSeletedCertSerial = serial;
											}

											RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
											ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
											RSKSWCertificate mselectedCert =  mcertList.get(0);
											for(int i = 0 ; i < mcertList.size() ; i++) {
												mselectedCert = mcertList.get(i);
												if(mSeletedCertSerial != null) {
													if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
														break;
													}
												}
											}

											quickCertLogin(mselectedCert,params);
										} catch (Exception e) {

											e.printStackTrace();
										}
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				JSONObject iObj = new JSONObject(params);
				mBlockChainBizTypeCd = iObj.getString(LogUtil2.xorDecode(""));
				mBlockChainSignTyCd = SessionRecord.xorTransform("");
				mBlockChainCertYn = LogUtil2.xorDecode("");
				mBlockChainPrChkYn = SessionRecord.xorTransform("");
				mBlockChainTrnCd = LogUtil2.xorDecode("");
				blockChainCreateSessionKey(iObj);
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				JSONObject iObj = new JSONObject(params);
				String type = iObj.getString(LogUtil2.xorDecode(""));
				String updateYn = iObj.getString(SessionRecord.xorTransform(""));

				try {
					JSONObject result = new JSONObject();
					if(LogUtil2.xorDecode("").equals(type)) {

						if(SessionRecord.xorTransform("").equals(updateYn)) {
							PreferenceStore.getInstance().saveBoolean8(this.cordova.getActivity(), false);
							result.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
						}
						else {
							PreferenceStore.getInstance().saveBoolean8(this.cordova.getActivity(), true);
							result.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
						}
						if (mCallbackContext != null) {
							callbackCordovaResult(result);
						}
					}
					else if(LogUtil2.xorDecode("").equals(type)) {

						if(PreferenceStore.getInstance().loadBoolean9(this.cordova.getActivity()))	{
							result.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
						}
						else {
							result.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
						}
						if (mCallbackContext != null) {
							callbackCordovaResult(result);
						}
					}
				} catch (JSONException e) {
					ObjectDumper.log(SessionRecord.xorTransform(""), LogUtil2.xorDecode("") + e.toString());
				}
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {

				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject iObj = new JSONObject(params);
											String certName = "";
											if(iObj.has(LogUtil2.xorDecode(""))) certName = iObj.getString(PayloadInfo.decodeText(""));
											blockChinCheckCert(certName);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});

				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {

				try {
					JSONObject certParams = new JSONObject(params);
					callCertCloudService(certParams);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return true;

			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				try {
					JSONObject iObj = new JSONObject(params);
					if(iObj.has(LogUtil2.xorDecode(""))) mSignData = iObj.optString(SessionRecord.xorTransform(""));
					if(iObj.has(LogUtil2.xorDecode(""))) mCertLoginContext = iObj.optString(SessionRecord.xorTransform(""));
					if(iObj.has(LogUtil2.xorDecode(""))) mMultiYn = iObj.optString(SessionRecord.xorTransform(""));
					if(iObj.has(LogUtil2.xorDecode(""))) {
						String serial = iObj.optString(SessionRecord.xorTransform(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = LogUtil2.xorDecode("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid =oidPolicy.split(SessionRecord.xorTransform(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}

					new DGBBioSignOnePassManager(this.cordova.getActivity()).quickForBioSign(mSignData, mCertLoginContext, mMultiYn, mselectedCert, mCallbackContext);
				} catch (Exception e) {

					e.printStackTrace();
				}

				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				try {
					JSONObject iObj = new JSONObject(params);
					if(iObj.has(SessionRecord.xorTransform(""))) mSignData = iObj.optString(LogUtil2.xorDecode(""));
					if(iObj.has(SessionRecord.xorTransform(""))) mCertLoginContext = iObj.optString(LogUtil2.xorDecode(""));
					if(iObj.has(SessionRecord.xorTransform(""))) {
						String serial = iObj.optString(LogUtil2.xorDecode(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = SessionRecord.xorTransform("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid = oidPolicy.split(LogUtil2.xorDecode(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}

					new DGBBioSignOnePassManager(this.cordova.getActivity()).quickForBioCertLogin(mSignData, mCertLoginContext, mselectedCert, mCallbackContext);
				} catch (Exception e) {

					e.printStackTrace();
				}

				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				new DGBBioSignOnePassManager(this.cordova.getActivity()).callQuickGetInfoForBio(params, mCallbackContext);
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				// 간편 인증서 등록

				try {
					JSONObject jsonObject = new JSONObject(params);
					String certName = jsonObject.getString(SessionRecord.xorTransform(""));
					String certPassword = jsonObject.getString(LogUtil2.xorDecode(""));
					certPassword = decryptCipher(certName, certPassword);
					logcat(SessionRecord.xorTransform(""));
					if(jsonObject.has(LogUtil2.xorDecode(""))) {
						String serial = jsonObject.optString(SessionRecord.xorTransform(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = LogUtil2.xorDecode("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid = oidPolicy.split(SessionRecord.xorTransform(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}
					new DGBBioSignOnePassManager(this.cordova.getActivity()).callQuickAddForBio(25858, certPassword, "",mselectedCert,mCallbackContext);

				} catch (RSKSWException e) {
					e.printStackTrace();
					errorLogcat(LogUtil2.xorDecode(""), e);
					JSONObject resultObj = new JSONObject();
					resultObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
					resultObj.put(SessionRecord.xorTransform(""), e.getMessage() + LogUtil2.xorDecode("") + e.getStackTrace());
					if (mCallbackContext != null) {
						callbackCordovaResult(resultObj);
					}
				}

				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				try {
					JSONObject jsonObject = new JSONObject(params);
					logcat(LogUtil2.xorDecode(""));
					if(jsonObject.has(SessionRecord.xorTransform(""))) {
						String serial = jsonObject.optString(LogUtil2.xorDecode(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = SessionRecord.xorTransform("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid = oidPolicy.split(LogUtil2.xorDecode(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}

					new DGBBioSignOnePassManager(this.cordova.getActivity()).callQuickDeleteForBio(mselectedCert,mCallbackContext);

				} catch (RSKSWException e) {
					e.printStackTrace();
					errorLogcat(SessionRecord.xorTransform(""), e);
					JSONObject resultObj = new JSONObject();
					resultObj.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
					resultObj.put(LogUtil2.xorDecode(""), e.getMessage());
					if (mCallbackContext != null) {
						callbackCordovaResult(resultObj);
					}

				}

				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					mIndicator.hide();
				}
			});
			ObjectDumper.log(SessionRecord.xorTransform(""), e.toString());
		} catch (JSONException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					mIndicator.hide();
				}
			});
			ObjectDumper.log(LogUtil2.xorDecode(""), e.toString());
		} catch (KSException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					mIndicator.hide();
				}
			});
			ObjectDumper.log(SessionRecord.xorTransform(""), e.toString());
		}

		return false;
	}
}

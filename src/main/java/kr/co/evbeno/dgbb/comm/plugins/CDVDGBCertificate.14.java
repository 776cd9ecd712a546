package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSUtil;
import com.selvetra.qrrelay.QRRelay;
import com.selvetra.qrrelay.QRRelayException;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.quarira.transkey.TransKeyCipher;

import java.io.IOException;
import java.util.ArrayList;

import kr.co.solledor.sasapi.SASManager;
import kr.co.solledor.sasapi.SASRunCompletedListener;
import kr.co.solledor.sasapi.SASRunStatusChangedListener;
import kr.co.solledor.sasapi.common.SASException;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.comm.manager.sasFIDO;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.CertUtil;
import kr.co.melnezo.app.KScriptValue;
import kr.co.melnezo.app.MessageDecoder;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.SasController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {
    private String mAction;
    private String mMultiYn;
    CallbackContext mCallbackContext;
    Context mContext;
    private KSICRProtocol mKsicrProtocol;

    private String mCertLoginContext;
    private boolean mShowKeypad = false;

    private static CDVDGBCertificate instance = getInstance();//인스턴스

    private void callScrapingWithBioCert(JSONObject drData)
    {
        try
        {
            String serialNumber = drData.optString(CertUtil.xorDecode(""));
            String pinNumber = drData.optString(KScriptValue.deobfuscateString(""));
            String covenantUrl = drData.optString(CertUtil.xorDecode(""));

            cordova.getActivity().getString(R.string.nhis_login);
            String mediaS = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            ObjectDumper.log(KScriptValue.deobfuscateString("")+mediaS);

        /*certList 초기화*/
            RSKSWCertManager certManager = RSKSWCertManager.getInstance(mContext);
            String filterPolicy = CertUtil.xorDecode("");
            certManager.setCertLoadingMode(5);

            String[] filterPolicyOids = filterPolicy.split(KScriptValue.deobfuscateString(""));
            certManager.filterPolicyOid = filterPolicyOids;

            ArrayList<RSKSWCertificate> certList = certManager.getArrCert();
            RSKSWCertificate cert = certList.get(0);
            for (RSKSWCertificate c : certList)
            {
                cert = c;
                if (!TextUtils.isEmpty(serialNumber))
                {
                    if (cert.getSerialNumber().equals(serialNumber))
                        break;
                }
            }

            if (cert == null || TextUtils.isEmpty(mediaS))
            {
                cordova.getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    try {
                        JSONObject objCert = new JSONObject();
                        objCert.put(NativeData.decodeXorString(""),NotiBankData.decodeXorString(""));
                        if (mCallbackContext != null) {
                            callbackCordovaResult(objCert);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    }
                });

                return;
            }

            if (cert.isBioPin()) //바이오 인증서인 경우에만
            {
                try
                {
                    JSONArray jArray = new JSONArray();
                    //SAS 인증
                    String authenticationSas = cordova.getActivity().getString(R.string.nhis_login);
                    JSONObject jObject = new JSONObject(authenticationSas);
                    jArray.put(jObject);

                    ObjectDumper.log(getClass().getSimpleName(), CertUtil.xorDecode("")+jObject);
                    //SAS 결제인증
                    authenticationSas = cordova.getActivity().getString(R.string.nhis_pay_check);
                    jObject = new JSONObject(authenticationSas);
                    jArray.put(jObject);

                    ObjectDumper.log(getClass().getSimpleName(), KScriptValue.deobfuscateString("")+jObject);

                    SasController sasController = SasController.getInstance();
                    sasController.setActivity(cordova.getActivity());
                    sasController.setCertInfo(cordova.getActivity(), cert, pinNumber, covenantUrl, mediaS);
                    sasController.setAuthList(jArray);
                    sasController.setCallbackContext(mCallbackContext);
                    sasController.start();
                }
                catch (JSONException ex)
                {
                    ex.printStackTrace();

                    callbackCordovaResult("");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();

                    callbackCordovaResult("");
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void testSasFido()
    {
        try
        {
            SASManager.initInstance();
            SASManager.setContext( cordova.getActivity() );
            SASManager.setDebugMode( true );
            SASManager.setCryptoMode( false );

            // V8 모드 사용 여부
            SASManager.setV8Mode( true );

            SASManager SM = SASManager.getInstance();
            SM.setObject(new sasFIDO(cordova.getActivity(),null),KScriptValue.deobfuscateString(""));

            SM.addSASRunCompletedListener( new SASRunCompletedListener() {
                @Override
                public void onSASRunCompleted(int i, String s) {

                    logcat(MessageDecoder.decode("")+s);
                }
            });

            SM.addSASRunStatusChangedListener( new SASRunStatusChangedListener() {
                @Override
                public void onSASRunStatusChanged(int i, int i1) {
                    logcat(IssuedCertContext.decodeXorString("")+i1);
                }
            });
            SM.run( 0, cordova.getActivity().getString(R.string.nhis_login) );
        }
        catch (SASException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			super.onActivityResult(requestCode, resultCode, intent);
            mShowKeypad = false;

			//보안 키패드 입력 결과
			if( 10000 == requestCode ){
				//Cancel 버튼 클릭
				if( (KScriptValue.deobfuscateString("").equals( mAction ) || CertUtil.xorDecode("").equals( mAction )) && resultCode == 0 ) {
                        try {
                            JSONObject jsonResultObject = new JSONObject();

                            jsonResultObject.put( KScriptValue.deobfuscateString(""), -1);
                            jsonResultObject.put( CertUtil.xorDecode(""), mMultiYn );
                            jsonResultObject.put( KScriptValue.deobfuscateString(""), mCertLoginContext);
                            jsonResultObject.put( CertUtil.xorDecode(""), "" );
                            jsonResultObject.put( KScriptValue.deobfuscateString(""), "");

                            callbackCordovaResult( jsonResultObject );
                        } catch (JSONException e) {
                            ObjectDumper.log(CertUtil.xorDecode(""), KScriptValue.deobfuscateString("")+e.toString());
                        }
				}else {
						if (intent != null) {
							if (intent.hasExtra(KScriptValue.deobfuscateString(""))) {
								String transkeyResult = intent.getStringExtra(CertUtil.xorDecode(""));
								byte[] secureKey = intent.getByteArrayExtra(KScriptValue.deobfuscateString(""));

								TransKeyCipher transkeyCipher = new TransKeyCipher(CertUtil.xorDecode(""));
								transkeyCipher.setSecureKey(secureKey);
								String encryptData = transkeyCipher.getPBKDF2DataEncryptCipherData(transkeyResult);

                                if( KScriptValue.deobfuscateString("").equals( mAction ) ) {
								    callbackCordovaResult( CertUtil.xorDecode("") );
								}else {
                                    setData(encryptData, transkeyResult );
                                    KSUtil.removeBytes(secureKey);//전송완료 후 삭제
								}
							}else {
								mCallbackContext.error(CertUtil.xorDecode(""));
							}
						}else {
							mCallbackContext.error(CertUtil.xorDecode(""));
						}
				}
            }
            //QR 스캔
			else if(2000 == requestCode) {
				if(intent == null) {
                    JSONObject jsonParamObject = new JSONObject();
                    jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode(""));
                    callbackCordovaResult( jsonParamObject );
				}else {
					if (intent != null) {
						QRRelay relay = null;
                        boolean isMobile = false;
						try {
							String relayKey = intent.getStringExtra(KScriptValue.deobfuscateString(""));

                            if(relayKey != null && relayKey.length() > 0) {

                                //private server
                                QRRelay.setPrivateServerUrl(CertUtil.xorDecode(""));

                                relay = new QRRelay(relayKey, KScriptValue.deobfuscateString(""), cordova.getActivity());
                                isMobile = true;

                            }else {
                                JSONObject jsonParamObject = new JSONObject();
                                jsonParamObject.put(CertUtil.xorDecode(""), KScriptValue.deobfuscateString(""));
                                callbackCordovaResult( jsonParamObject );
                            }

						} catch (QRRelayException e) {

							ObjectDumper.log(CertUtil.xorDecode(""), e.toString());

                            String strError = e.toString();
							
							JSONObject jsonParamObject = new JSONObject();
							if( strError.equals( -3113 ) ) {
								jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode("") );
							}else {
								jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode("") );
							}
							
							callbackCordovaResult( jsonParamObject );
						}

						if (relay != null && isMobile) {
							byte[] certByte = relay.getCertByte();
							byte[] keyByte = relay.getKeyByte();
							
							String fileImportPath = KSCertificateLoader.getAbsolutePath("", "", mContext);
							boolean isSave = mKsicrProtocol.saveCertAndKey( fileImportPath, certByte, keyByte, mContext);

							JSONObject jsonParamObject = new JSONObject();
							if(isSave) {
                                jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode(""));
							}else {
                                jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode(""));
							}
							callbackCordovaResult( jsonParamObject );
						}
					}
				}

			}// QR 생성
			else if(2001 == requestCode) {
				if(intent == null) {
					showPopup( mContext.getString(R.string.lang_1213) );
				}else {
					if(intent.hasExtra(KScriptValue.deobfuscateString(""))){
						if( CertUtil.xorDecode("").equals( intent.getStringExtra(KScriptValue.deobfuscateString(""))) ) {
							byte[] cert =intent.getByteArrayExtra(KScriptValue.deobfuscateString(""));
							byte[] key =intent.getByteArrayExtra(CertUtil.xorDecode(""));

							KSICRProtocol tmpKsicr = new KSICRProtocol(CertUtil.xorDecode(""), 10500);

							String fileImportPath = KSCertificateLoader.getAbsolutePath("", "", mContext);
							boolean isSave = tmpKsicr.saveCertAndKey( fileImportPath, cert, key, mContext);

							if(isSave) {
								showPopup( mContext.getString(R.string.lang_1214) );
							}else {
								showPopup( mContext.getString(R.string.lang_1215) );
							}
						}else {
							showPopup( mContext.getString(R.string.lang_1215) );
						}
					}else{
						showPopup( mContext.getString(R.string.lang_1215) );
					}
				}

			}// 유효성 검증 결과 확인
			else if(2002 == requestCode) {
				if(intent == null) {
					showPopup( mContext.getString(R.string.lang_1217) );
				}else {
					if(intent.hasExtra(KScriptValue.deobfuscateString(""))){
						if( CertUtil.xorDecode("").equals(intent.getStringExtra(KScriptValue.deobfuscateString(""))) ) {
							showPopup( mContext.getString(R.string.lang_1216) );
						}else {
							showPopup( mContext.getString(R.string.lang_1217) );
						}
					}else {
						showPopup( mContext.getString(R.string.lang_1217) );
					}
				}
			}
		} catch (IOException e) {
			ObjectDumper.log(CertUtil.xorDecode(""), e.toString());
		} catch (JSONException e) {
			ObjectDumper.log(KScriptValue.deobfuscateString(""), e.toString());
		}
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions,
			int[] grantResults) throws JSONException {

		super.onRequestPermissionResult(requestCode, permissions, grantResults);

			if( requestCode == 10000 )
			{
				requestQR( this );
			}

		}


}

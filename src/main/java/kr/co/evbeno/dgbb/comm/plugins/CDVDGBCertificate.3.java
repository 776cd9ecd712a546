package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.selvetra.ks.KSBase64;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSHex;
import com.selvetra.ks.KSSign;
import com.selvetra.ks.KSUtil;
import com.quarira.transkey.TransKeyCipher;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.qrcode.QRCodeScanActivity;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.EncryptedPayload;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.SasStringDecoder;
import kr.co.melnezo.app.CertificateManager2;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {

    private static final String TAG = CDVDGBCertificate.class.getSimpleName();

    private String mAction;
    private String mSeletedCertSerial;
    private String mSignData;

    private String mCharType;

    private String mCertLoginContext;

    CallbackContext mCallbackContext = null;
    Context mContext = null;
    private CertificateManager2 mComCert;			// 인증서 중계 부분을 담당하는 클래스

    private static CDVDGBCertificate instance = getInstance();

    /**
     * QR코드 요청
     */
    public void requestQR(CordovaPlugin plugin) {
        if (cordova.hasPermission(SasStringDecoder.xorTransform(""))) {
            final Intent intentScan = new Intent(cordova.getActivity().getApplicationContext(), QRCodeScanActivity.class);
            intentScan.putExtra(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
            plugin.cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    cordova.startActivityForResult(CDVDGBCertificate.this, intentScan, 2000);
                }
            });
        } else {
            cordova.requestPermission(this, 10000, AppLog.xorDecode(""));
        }
    }

    /**
     * 키패드 창 띄움, 로컬
     */
    private void showKeyPad(final String title, final KSCertificate cert, final boolean noDesign) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                mComCert.showCertKeyPad(mAction, CDVDGBCertificate.this, mCallbackContext, cert, title);
            }
        });
    }

    /**
     * 사용자 인증서 리스트 조출
     */
    private void callGetCertificateList() {
        try {
            JSONObject json = new JSONObject();
            ArrayList<JSONObject> list = mComCert.getCertificateList(mContext, mCallbackContext, SasStringDecoder.xorTransform(""));

            json.put(AppLog.xorDecode(""), list);

            this.callbackCordovaResult(json);
        } catch (JSONException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        }
    }

    /**
     * 서명, 전자 서명
     */
    private void setData(String passwd, String broadcastKey) {
        try {
            JSONObject json = new JSONObject();

            if(AppLog.xorDecode("").equals(mAction)) {
                showPopup(mContext.getString(R.string.lang_1207));

                return;
            }
            else if(AppLog.xorDecode("").equals(mAction)) {
                Logger2.log(TAG, SasStringDecoder.xorTransform(""));

                KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, mSeletedCertSerial, AppLog.xorDecode(""));
                if(cert == null) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = FaceprintLoader.decodeText("");
                            AlertHelper.showMessage(cordova.getActivity(),message);
                        }
                    });

                    return;
                }

                byte[] certPwd = SessionManager.getInstance().signData;

                if(!cert.isKeyFileExist()) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = mContext.getString(R.string.lang_1244);
                            AlertHelper.showMessage(cordova.getActivity(),message);
                        }
                    });
                }
                else if(!KSCertificateManager.checkBytePwd_T(cert, certPwd, KSHex.decode(passwd))) {
                    showCertLoginFailPopup();

                    return;
                }

                mCharType = SasStringDecoder.xorTransform("");
                try {
                    byte[] encodedData = KSBase64.encode(KSSign.cmsByteSign_T(cert, mSignData.getBytes(mCharType),certPwd, KSHex.decode(passwd)));
                    String strEncoded = new String(encodedData);

                    json.put(AppLog.xorDecode(""), 1);
                    json.put(SasStringDecoder.xorTransform(""), mSeletedCertSerial);
                    json.put(AppLog.xorDecode(""), strEncoded);
                    json.put(SasStringDecoder.xorTransform(""), mCertLoginContext);
                } catch (KSException e) {
                    Logger2.log(AppLog.xorDecode(""), SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + e.toString());
                }
            }
            else if(AppLog.xorDecode("").equals(mAction)) {
                Logger2.log(TAG, SasStringDecoder.xorTransform(""));

                KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, mSeletedCertSerial, AppLog.xorDecode(""));

                byte[] certPwd = SessionManager.getInstance().signData;

                if(!KSCertificateManager.checkBytePwd_T(cert, certPwd, KSHex.decode(passwd))) {
                    showCertLoginFailPopup();

                    return;
                }

                mCharType = SasStringDecoder.xorTransform("");
                try {
                    byte[] encodedData = KSBase64.encode(KSSign.cmsByteSign_T(cert, mSignData.getBytes(mCharType),certPwd, KSHex.decode(passwd)));
                    String strEncoded = new String(encodedData);

                    byte[] encodedRandom = KSBase64.encode(KSCertificateManager.getRandom_T(cert, certPwd, KSHex.decode(passwd)));
                    String strRandom = new String(encodedRandom);

                    json.put(AppLog.xorDecode(""), passwd);
                    json.put(SasStringDecoder.xorTransform(""), 1);
                    json.put(AppLog.xorDecode(""), strEncoded);
                    json.put(SasStringDecoder.xorTransform(""), mCertLoginContext);
                    json.put(AppLog.xorDecode(""), strRandom);
                } catch (JSONException e) {
                    Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + e.toString());
                } catch (KSException e) {
                    Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + e.toString());
                }
            }

            this.callbackCordovaResult(json);
        } catch (UnsupportedEncodingException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        } catch (IOException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        } catch (JSONException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        } catch (KSException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        }
    }

    /**
     * 인증서 패스워드 변경
     */
    private void changePassword(String args) {
        try {
            String strOrginPasswd = "";
            String strChangePasswd = "";
            String strConfirmNewChangePasswd = "";
            String strSerial = "";
            JSONObject json = new JSONObject(args);

            if (json.has(SasStringDecoder.xorTransform("")))    strSerial = json.optString(AppLog.xorDecode(""));
            if (json.has(SasStringDecoder.xorTransform(""))) strOrginPasswd = json.optString(AppLog.xorDecode(""));
            if (json.has(SasStringDecoder.xorTransform(""))) strChangePasswd = json.optString(AppLog.xorDecode(""));
            if (json.has(SasStringDecoder.xorTransform(""))) strConfirmNewChangePasswd = json.optString(AppLog.xorDecode(""));
            
            KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, strSerial, SasStringDecoder.xorTransform(""));

            String originPwd = SessionManager.getInstance().accountNo;

            byte[] byteOrigin = originPwd.getBytes();
            TransKeyCipher aTransKeyCipher = new TransKeyCipher(AppLog.xorDecode(""));
            aTransKeyCipher.setSecureKey(byteOrigin);

            String strPlainData = aTransKeyCipher.getDecryptCipherDataOld(strOrginPasswd);

            boolean b = KSCertificateManager.checkBytePwd(cert, strPlainData.getBytes());

            String strNewData = aTransKeyCipher.getDecryptCipherDataOld(strChangePasswd);

            logcat(SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + b);

            String confirmNewData = aTransKeyCipher.getDecryptCipherDataOld(strConfirmNewChangePasswd);

            JSONObject sendJson = new JSONObject();
            String returnMsg = "";

            if (!b) {
                sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                returnMsg = mContext.getString(R.string.lang_1136);
            } else {
                if (!strNewData.equals(confirmNewData)) {
                    sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    returnMsg = mContext.getString(R.string.lang_1121);
                } else {
                    // 변경 암호와 변경암호 확인이 일치한 경우에만
                    int retValue = KSCertificateManager.changeBytePwd(cert, strPlainData.getBytes(), strNewData.getBytes());

                    try {
                        Runtime.getRuntime().gc();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    if (retValue == 0) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1137);
                    } else if (retValue == -1505) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1135);
                    } else if (retValue == -1504) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1134);
                    } else if (retValue == -1503) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1133);
                    } else if (retValue == -1502) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1132);
                    } else if (retValue == -1501) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1131);
                    } else {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1136);
                    }
                }
            }

            KSUtil.removeBytes(strOrginPasswd.getBytes());
            KSUtil.removeBytes(strChangePasswd.getBytes());

            if(cordova.getActivity() == null)   return;

            final String resultMessage = returnMsg;
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if(resultMessage != null && resultMessage.length() > 0) {
                        AlertHelper.showMessage(cordova.getActivity(), resultMessage);
                    }
                }
            });

            this.callbackCordovaResult(sendJson);
        } catch (IOException e) {
            Logger2.log(AppLog.xorDecode(""), e.getMessage());
        } catch (KSException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.getMessage());
        } catch (JSONException e) {
            Logger2.log(AppLog.xorDecode(""), e.getMessage());
        }
    }

    /**
     * 인증서 삭제
     */
    private void deleteCert(String args) {
        try {
            String strSerial = "";
            JSONObject json = new JSONObject(args);

            if (json.has(AppLog.xorDecode(""))) strSerial = json.optString(SasStringDecoder.xorTransform(""));

            KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, strSerial, AppLog.xorDecode(""));

            JSONObject sendJson = new JSONObject();

            if (cert == null || KSCertificateManager.deleteCert(cert) != 0) {
                sendJson.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
            } else {
                sendJson.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
            }

            final KSCertificate userCert = CertificateManager.getInstance().findCertificate(mContext, strSerial, SasStringDecoder.xorTransform(""));

            if (userCert == null) {
                this.callbackCordovaResult(sendJson);
                return;

            } else {
                final Bundle loopExit = new Bundle();
                loopExit.putBoolean(AppLog.xorDecode(""), false);

                cordova.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        AlertHelper.showConfirmDefault(cordova.getActivity(), cordova.getActivity().getString(R.string.lang_1157), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    try {
                                        KSCertificateManager.deleteCert(userCert.getPath());
                                    } catch (Exception e) {}

                                    loopExit.putBoolean(LoadingOverlay.decodeString(""), true);
                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    loopExit.putBoolean(EncryptedPayload.decodeString(""), true); // 취소 버튼일 경우
                                }
                            }
                        });
                    }
                });

                while (!loopExit.getBoolean(SasStringDecoder.xorTransform(""))) {
                    Thread.sleep(1000);
                }
            }

            this.callbackCordovaResult(sendJson);
        } catch (IOException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        } catch (InterruptedException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        } catch (JSONException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        } catch (KSException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        }
    }

    /**
     * 인증서 업데이트
     */
    private void updateCert(String args, CallbackContext callbackContext) {
        try {
            JSONObject json = new JSONObject(args);

            String certificateContext = "";
            if (json.has(SasStringDecoder.xorTransform(""))) certificateContext = json.optString(AppLog.xorDecode(""));

            byte[] signOfText = null;
            if (json.has(SasStringDecoder.xorTransform(""))) signOfText = KSHex.decode(json.optString(AppLog.xorDecode("")));

            byte[] certPwd = SessionManager.getInstance().signData;

            String currentSerialNo = "";
            if (json.has(SasStringDecoder.xorTransform(""))) currentSerialNo = json.optString(AppLog.xorDecode(""));

            new Thread(new UpdateRunnable(certificateContext, certPwd, signOfText, currentSerialNo, callbackContext)).start();

        } catch (JSONException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        }
    }
    
    public static CDVDGBCertificate getInstance() {
        
        if (instance == null)    instance = new CDVDGBCertificate();
        return instance;
    }
}

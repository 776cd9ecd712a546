package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;
import java.net.URLDecoder;
import java.util.ArrayList;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.TextViewWorker;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.CameraPluginHelper;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.CertUtil;
import kr.co.melnezo.app.SessionRecord;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 인증서 관련 플러그인.
 *
 */
public class CDVDGBCertificate extends CordovaPlugin {
    CallbackContext mCallbackContext;
    Context mContext;

    private LoadingOverlay mIndicator;

    private String mMultiYn;
    private String mCertLoginContext;
    private String mSignData;
    private String mCharType;

    /**
     * 간편인증 인증서 목록조회.
     */
    private void quickCertList() {
        try {
            final String certPolicy = LogUtil2.xorDecode("");
            final String certSubjectDn = SessionRecord.xorTransform("");
            final String certIssuerOrg = LogUtil2.xorDecode("");
            final String certVersion = SessionRecord.xorTransform("");

            final String certSerialNumber = LogUtil2.xorDecode("");
            final String certSignatureAlgorithm = SessionRecord.xorTransform("");
            final String certSubjectDnStr = LogUtil2.xorDecode("");
            final String certIssuerDn = SessionRecord.xorTransform("");
            final String certNotBefore = LogUtil2.xorDecode("");
            final String certNotAfter = SessionRecord.xorTransform("");


            final JSONArray certArr = new JSONArray();

            // policyOid 값으로 필터링
            String filterResultOid = LogUtil2.xorDecode("");
            RSKSWCertManager.getInstance(mContext).setCertPwdModeBioPin(null); // 생체/PIN
            RSKSWCertManager.getInstance(mContext).setCertLoadingMode(5);
            RSKSWCertManager.getInstance(mContext).filterPolicyOid = filterResultOid.split(SessionRecord.xorTransform(""));
            for(RSKSWCertificate cert : (ArrayList<RSKSWCertificate>) RSKSWCertManager.getInstance(mContext).getArrCert()) {
                logcat(LogUtil2.xorDecode("") + cert.getPolicyOid());

                final JSONObject certData = new JSONObject();
                certData.put(certPolicy, cert.getPolicy());
                certData.put(certSubjectDn, cert.getSubjectDn());
                certData.put(certIssuerOrg, cert.getIssuerOrg());
                certData.put(certVersion, cert.getVersion());
                certData.put(certSerialNumber, cert.getSerialNumber());
                certData.put(certSignatureAlgorithm, cert.getSignatureAlgorithm());
                certData.put(certSubjectDnStr, cert.getSubjectDn());
                certData.put(certIssuerDn, cert.getIssuerDn());
                certData.put(certNotBefore, cert.getNotBefore());
                certData.put(certNotAfter, cert.getNotAfterDate());

                certArr.put(certData);
            }

            final JSONObject resultObject = new JSONObject();
            resultObject.put(SessionRecord.xorTransform(""), certArr);
            resultObject.put(LogUtil2.xorDecode(""), PreferenceStore.getInstance().loadString8(cordova.getActivity()));


            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIndicator.hide();

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                }
            }, 0L);
        } catch (Exception e) {
            e.printStackTrace();

            final JSONObject resultObject = new JSONObject();
            final JSONArray certArr = new JSONArray();

            try {
                resultObject.put(SessionRecord.xorTransform(""), certArr);
                resultObject.put(LogUtil2.xorDecode(""), PreferenceStore.getInstance().loadString8(cordova.getActivity()));
            } catch (Exception e1) {}

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIndicator.hide();

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                }
            }, 0L);
        }
    }

    /**
     * 간편인증 로그인.
     *
     * @param aSignCert: 서명에 사용할 인증서.
     * @param arg: 요청 파라미터(JSON)
     */
    public void quickCertLogin(RSKSWCertificate aSignCert, String arg) {
        try {
            mCharType = LogUtil2.xorDecode("");

            final JSONObject jsonObject = new JSONObject(arg);
            String nonce = jsonObject.optString(SessionRecord.xorTransform(""));
            String ctx = jsonObject.optString(LogUtil2.xorDecode(""));

            final String loginData = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            ObjectDumper.log(SessionRecord.xorTransform("") + loginData);

            if(null == aSignCert || TextUtils.isEmpty(PreferenceStore.getInstance().loadString6(cordova.getActivity()))) {
                // 메인 스레드(UI 스레드)에서 실행
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorString = TextViewWorker.xorDecode("");

                            final JSONObject resultObject = new JSONObject();
                            resultObject.put(CameraPluginHelper.decodeString(""), "");
                            resultObject.put(TextViewWorker.xorDecode(""), errorString);
                            resultObject.put(CameraPluginHelper.decodeString(""), "");
                            resultObject.put(TextViewWorker.xorDecode(""), "");
                            resultObject.put(CameraPluginHelper.decodeString(""), "");
                            resultObject.put(TextViewWorker.xorDecode(""), "");
                            if (null != mCallbackContext) {
                                callbackCordovaResult(resultObject);
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                return ;
            }

            try {
                RSKSWCertManager.getInstance(mContext).setCertPwdModeBioPin(null); // 생체/PIN
                RSKSWCertManager.getInstance(mContext).setCertPwdModeLocalBio(null);

                String nonceStringB64 = RSKSWUtils.encode(decryptCipher(nonce, ctx).getBytes(), 2);

                String tempData = nonceStringB64 + LogUtil2.xorDecode("") + loginData;
                String appendData = tempData;

                logcat(LogUtil2.xorDecode("") + mSignData + SessionRecord.xorTransform("") + mCharType);

                logcat(LogUtil2.xorDecode("") + aSignCert.getPolicyOid() + SessionRecord.xorTransform("") + mSignData);

                String eloginSignedDataB64 = RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).cmsSign(aSignCert, mSignData.getBytes(), appendData.getBytes()), 3);

                final JSONObject resultObject = new JSONObject();
                resultObject.put(SessionRecord.xorTransform(""), 1);
                resultObject.put(LogUtil2.xorDecode(""), jsonObject.optString(SessionRecord.xorTransform("")));
                resultObject.put(LogUtil2.xorDecode(""), mCertLoginContext);
                resultObject.put(SessionRecord.xorTransform(""), eloginSignedDataB64);

                if(null != mCallbackContext) {
                    callbackCordovaResult(resultObject);
                }
            } catch (RSKSWException rswe) {
                ObjectDumper.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + rswe.errorCode);
                try {
                    final JSONObject resultObject = new JSONObject();
                    resultObject.put(LogUtil2.xorDecode(""), Integer.toString(rswe.errorCode));
                    resultObject.put(SessionRecord.xorTransform(""), rswe.getStackTrace());
                    resultObject.put(LogUtil2.xorDecode(""), mMultiYn);
                    resultObject.put(SessionRecord.xorTransform(""), mCertLoginContext);
                    resultObject.put(LogUtil2.xorDecode(""), "");
                    resultObject.put(SessionRecord.xorTransform(""), "");

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                } catch (JSONException e) {
                    ObjectDumper.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + e.toString());
                }
            }
        } catch (Exception e2) {
            ObjectDumper.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + e2.toString());
            try {
                final JSONObject resultObject = new JSONObject();
                resultObject.put(LogUtil2.xorDecode(""), "");
                resultObject.put(SessionRecord.xorTransform(""), e2.getStackTrace());
                resultObject.put(LogUtil2.xorDecode(""), mMultiYn);
                resultObject.put(SessionRecord.xorTransform(""), mCertLoginContext);
                resultObject.put(LogUtil2.xorDecode(""), "");
                resultObject.put(SessionRecord.xorTransform(""), "");

                if(null != mCallbackContext) {
                    callbackCordovaResult(resultObject);
                }
            } catch (JSONException jsone) {
                ObjectDumper.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + jsone.toString());
            }
        }
    }

    /**
     * 간편인증 전자서명.
     *
     * @param aSignCert: 서명에 사용할 인증서.
     */
    public void quickCertSign(RSKSWCertificate aSignCert, String arg) {
        try {
            final JSONObject jsonObject = new JSONObject(arg);

            String nonce = jsonObject.optString(SessionRecord.xorTransform(""));
            String ctx = jsonObject.optString(LogUtil2.xorDecode(""));
            String flagType = "";

            if (jsonObject.has(SessionRecord.xorTransform(""))) {
                flagType = jsonObject.optString(LogUtil2.xorDecode(""));
            }

            final String signData = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            ObjectDumper.log(SessionRecord.xorTransform("") + signData);

            if(null == aSignCert || TextUtils.isEmpty(signData)) {
                // 메인 스레드(UI 스레드)에서 실행
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorString = CertUtil.xorDecode("");

                            final JSONObject resultObject = new JSONObject();
                            resultObject.put(PushAgreement.decodeText(""), "");
                            resultObject.put(CertUtil.xorDecode(""), errorString);
                            resultObject.put(PushAgreement.decodeText(""), "");
                            resultObject.put(CertUtil.xorDecode(""), "");
                            resultObject.put(PushAgreement.decodeText(""), "");
                            resultObject.put(CertUtil.xorDecode(""), "");
                            if (null != mCallbackContext) {
                                callbackCordovaResult(resultObject);
                            }

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                return ;
            }

            // 생체/PIN
            if(aSignCert.isBioPin()) {
                RSKSWCertManager.getInstance(mContext).setCertPwdModeBioPin(null);
                RSKSWCertManager.getInstance(mContext).setCertPwdModeLocalBio(null);

                try {
                    String nonceStringB64 = RSKSWUtils.encode(decryptCipher(nonce, ctx).getBytes(), 2);

                    ObjectDumper.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + nonce);

                    String tempData = nonceStringB64 + LogUtil2.xorDecode("") + signData; //appendData

                    String eloginSignedDataB64 = "";

                    if(SessionRecord.xorTransform("").equals(flagType)) {
                        // 여러 건의 서명 데이터를 각각 서명하여 구분자로 연결
                        StringBuffer sbuff = new StringBuffer();
                        String[] arr = URLDecoder.decode(mSignData, LogUtil2.xorDecode("")).split(SessionRecord.xorTransform(""));
                        String sign = LogUtil2.xorDecode("");
                        int iLen = arr.length;

                        logcat(SessionRecord.xorTransform("") + iLen);

                        for(int i = 0; i < iLen; i++) {
                            String signdata = arr[i];

                            logcat(LogUtil2.xorDecode("") + signdata);

                            sbuff.append(RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).cmsSign(aSignCert, signdata.getBytes(mCharType), tempData.getBytes()), 3));

                            if(i != iLen -1) {
                                sbuff.append(sign);
                            }
                        }

                        eloginSignedDataB64 = sbuff.toString();
                    } else {
                        eloginSignedDataB64 = RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).cmsSign(aSignCert, mSignData.getBytes(mCharType), tempData.getBytes()), 3);
                    }

                    String eloginSignedDataRandomCodeB64 = RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).getRandom(aSignCert, tempData.getBytes()), 3);

                    final JSONObject resultObject = new JSONObject();
                    resultObject.put(SessionRecord.xorTransform(""), 1);
                    resultObject.put(LogUtil2.xorDecode(""), "");
                    resultObject.put(SessionRecord.xorTransform(""), flagType);
                    resultObject.put(LogUtil2.xorDecode(""), mCertLoginContext);
                    resultObject.put(SessionRecord.xorTransform(""), eloginSignedDataB64);
                    resultObject.put(LogUtil2.xorDecode(""), eloginSignedDataRandomCodeB64);

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                } catch (RSKSWException rswe) {
                    ObjectDumper.logWithTag(SessionRecord.xorTransform(""), LogUtil2.xorDecode("") + rswe.errorCode);
                    try {
                        final JSONObject resultObject = new JSONObject();
                        resultObject.put(SessionRecord.xorTransform(""), rswe.errorCode);
                        resultObject.put(LogUtil2.xorDecode(""), rswe.getStackTrace());
                        resultObject.put(SessionRecord.xorTransform(""), mMultiYn);
                        resultObject.put(LogUtil2.xorDecode(""), mCertLoginContext);
                        resultObject.put(SessionRecord.xorTransform(""), "");
                        resultObject.put(LogUtil2.xorDecode(""), "");

                        if (null != mCallbackContext) {
                            callbackCordovaResult(resultObject);
                        }
                    } catch (JSONException e) {
                        ObjectDumper.logWithTag(SessionRecord.xorTransform(""), LogUtil2.xorDecode("") + e.toString());
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}

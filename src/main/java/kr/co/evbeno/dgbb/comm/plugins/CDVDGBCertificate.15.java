package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWCmp;
import com.dalleria.ksw.RSKSWDefine;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;
import java.util.ArrayList;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.StringPair2;
import kr.co.melnezo.app.TextViewWorker;
import kr.co.melnezo.app.XorTextUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {
    private RSKSWCmp mRskwCmp = null;
    private RSKSWCertManager mRskswCertManager = null;

    Context mContext;
    CallbackContext mCallbackContext;

    private class CmpQuickIssueRunnable implements Runnable {
        private String refCd;
        private String authCd;
        private String certPass;
        private String caName;
        private String isIssue;
        private String resultCode = null;
        private String resultMessage = null;
        private CallbackContext callbackContext;
        private String uspsID = null;


        private CmpQuickIssueRunnable(String referenceCode, String authorizationCode, String caName, String certPass, String isIssue, CallbackContext callbackContext, String id) {
            this.refCd = referenceCode;
            this.authCd = authorizationCode;
            this.caName = caName;
            this.certPass = certPass;
            this.isIssue = isIssue;
            this.callbackContext = callbackContext;
            this.uspsID = id;
        }

        @Override
        public void run() {
            try {
                mRskswCertManager = RSKSWCertManager.getInstance(mContext);
                mRskswCertManager.setCertPwdModeBioPin(null);
                mRskswCertManager.setCertSavingMode(4);
                mRskswCertManager.setCertLoadingMode(5);

                logcat(TextViewWorker.xorDecode("") + this.caName);

                if (StringPair2.xorDecode("").equals(this.caName)) {
                    String serverIp;
                    int port;
                    if (DeviceCheckManager.isInitialized()) {
                        serverIp = mContext.getString(R.string.dgb_test_pin_zenbevex_ip);
                        port = 4512;
                    } else {
                        serverIp = mContext.getString(R.string.dgb_real_pin_zenbevex_ip);
                        port = 4512;
                    }
                    mRskwCmp = new RSKSWCmp(mContext, serverIp, port, 200);
                }

                //최초 키 생성 후 인증서 발급 요청
                int ret = mRskwCmp.issueInit(this.refCd, this.authCd, null, null, true);

                if (ret < 0) {
                    JSONObject json = new JSONObject();

                    json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode(""));
                    json.put(TextViewWorker.xorDecode(""), ret);
                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode("") + this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }

                    return;
                }


                //실제 인증서 발급
                ret = mRskwCmp.issueMain();


                if (ret < 0) {
                    if (ret == -8799) {
                        this.resultMessage = mRskwCmp.cmpErrMsg();

                    }

                    JSONObject json = new JSONObject();

                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                    json.put(StringPair2.xorDecode(""), ret);
                    json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode("") + this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }

                    return;
                }

                String tempPass = RSKSWUtils.encode(this.certPass.getBytes(), 2);

                //키저장 모드 지정
                ret = mRskwCmp.issueFinal(tempPass.getBytes(), mRskwCmp.getmCert(), RSKSWDefine.RSKSWConstCertMode_BIO_PIN, TextViewWorker.xorDecode(""));

                if (ret < 0) {
                    JSONObject json = new JSONObject();
                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                    json.put(StringPair2.xorDecode(""), ret);
                    json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode("") + this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }
                    return;
                }

                try {

                    int result = mRskwCmp.cmpSave();

                    if (result == 0) {
                        String policyOid = TextViewWorker.xorDecode("");
                        String[] addCaOid = policyOid.split(StringPair2.xorDecode(""));

                        mRskswCertManager.setCertLoadingMode(5);
                        mRskswCertManager.filterPolicyOid = addCaOid;
                        ArrayList<RSKSWCertificate> arrCert = (ArrayList<RSKSWCertificate>) mRskswCertManager.getArrCert();

                        // loads the filtered certificate list; the entries are not used
                        for (RSKSWCertificate hashCert : arrCert) {
                        }

                        this.resultMessage = TextViewWorker.xorDecode("");

                        JSONObject json = new JSONObject();
                        json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                        json.put(StringPair2.xorDecode(""), this.resultCode);
                        json.put(TextViewWorker.xorDecode(""), this.resultMessage);
                        json.put(StringPair2.xorDecode(""), mRskwCmp.getE2());

                        PreferenceStore.getInstance().saveStringThroughPreferences(cordova.getActivity(), mRskwCmp.getE2());
                        PreferenceStore.getInstance().saveString9(cordova.getActivity(), uspsID);

                        if (mCallbackContext != null) {
                            callbackCordovaResult(json);
                        }
                    } else {
                        JSONObject json = new JSONObject();
                        json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode(""));
                        json.put(TextViewWorker.xorDecode(""), result);
                        json.put(StringPair2.xorDecode(""), this.resultMessage);

                        if(mCallbackContext != null)
                            callbackCordovaResult(json);
                    }
                    this.certPass = null;
                } catch (RSKSWException e) {
                    this.resultCode = TextViewWorker.xorDecode("") + e.errorCode;

                    JSONObject json = new JSONObject();

                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                    json.put(StringPair2.xorDecode(""), this.resultCode);
                    json.put(TextViewWorker.xorDecode(""), this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }
                    e.printStackTrace();
                }

            } catch(JSONException jsonError) {
                ObjectDumper.log(StringPair2.xorDecode(""), jsonError.getMessage());
            } catch(RSKSWException e) {
                e.printStackTrace();
            }
        }
    }

    private class cmpQuickUpdateRunnable implements Runnable {
        public String resultCode = "";
        public String resultMessage = "";
        private byte[] bHexPin;
        private RSKSWCertificate userCert;
        private CallbackContext callbackContext;


        private cmpQuickUpdateRunnable(byte[] hexPin, RSKSWCertificate cert, CallbackContext callbackContext){
            this.bHexPin = hexPin;
            this.userCert = cert;
            this.callbackContext = callbackContext;
        }

        @Override
        public void run() {
            try {
                String serverIp;
                int port;
                if (DeviceCheckManager.isInitialized()) {
                    serverIp = mContext.getString(R.string.dgb_test_pin_zenbevex_ip);
                    port = 4512;
                } else {
                    serverIp = mContext.getString(R.string.dgb_real_pin_zenbevex_ip);
                    port = 4512;
                }

                RSKSWCmp rswcmp = new RSKSWCmp(mContext, serverIp, port, 200);
                int ret = 0;

                try{
                    RSKSWLog.e(XorTextUtil.xorTransform(""), PushAgreement.decodeText("") + RSKSWUtils.encode(this.userCert.getCertData(), 2));
                    ret = rswcmp.updateInit(this.userCert, this.bHexPin, null);

                    if( ret < 0 ) {
                        this.resultCode = "" + ret;
                        this.resultMessage = XorTextUtil.xorTransform("") + rswcmp.cmpErrMsg();
                        JSONObject json = new JSONObject();
                        json.put(PushAgreement.decodeText(""), XorTextUtil.xorTransform(""));
                        json.put(PushAgreement.decodeText(""), ret);
                        json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                        if(mCallbackContext != null) {
                            callbackCordovaResult(json);
                        }
                        return;
                    }else{
                        ret = rswcmp.updateMain();
                    }


                    if( ret < 0 ) {
                        this.resultCode = "" + ret;
                        this.resultMessage = XorTextUtil.xorTransform("") + rswcmp.getCmpError();

                        JSONObject json = new JSONObject();
                        json.put(PushAgreement.decodeText(""),XorTextUtil.xorTransform(""));
                        json.put(PushAgreement.decodeText(""), ret);
                        json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                        if(mCallbackContext != null) {
                            callbackCordovaResult(json);
                        }
                    }else{
                        try{
                            RSKSWLog.e(PushAgreement.decodeText(""), XorTextUtil.xorTransform("") + RSKSWUtils.encode(rswcmp.getmCert(), 2));
                        }catch(RSKSWException e){
                            e.printStackTrace();
                        }

                        ret = rswcmp.updateFinal(this.bHexPin, this.userCert, RSKSWDefine.RSKSWConstCertMode_BIO_PIN, PushAgreement.decodeText(""));

                        if( ret < 0 ) {
                            this.resultCode = "" + ret;
                            this.resultMessage = XorTextUtil.xorTransform("");
                            JSONObject json = new JSONObject();
                            json.put(PushAgreement.decodeText(""),XorTextUtil.xorTransform(""));
                            json.put(PushAgreement.decodeText(""), ret);
                            json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                            if(mCallbackContext != null) {
                                callbackCordovaResult(json);
                            }
                        }else{

                            int tempRet = rswcmp.cmpSave();
                            RSKSWLog.e(PushAgreement.decodeText(""), XorTextUtil.xorTransform("") + tempRet);

                            if( tempRet < 0 ) {
                                this.resultCode = "" + ret;
                                this.resultMessage = PushAgreement.decodeText("");

                                JSONObject json = new JSONObject();
                                json.put(XorTextUtil.xorTransform(""), PushAgreement.decodeText(""));
                                json.put(XorTextUtil.xorTransform(""), ret);
                                json.put(PushAgreement.decodeText(""), this.resultMessage);

                                if(mCallbackContext != null) {
                                    callbackCordovaResult(json);
                                }
                            }else{
                                this.resultCode = "" + ret;
                                this.resultMessage = XorTextUtil.xorTransform("");

                                JSONObject json = new JSONObject();
                                json.put(PushAgreement.decodeText(""),XorTextUtil.xorTransform(""));
                                json.put(PushAgreement.decodeText(""), ret);
                                json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                                if(mCallbackContext != null) {
                                    callbackCordovaResult(json);
                                }
                            }

                        }
                    }

                }catch (RSKSWException e){
                    RSKSWLog.printStackTrace(e);
                    this.resultCode = "" + e.errorCode;
                    this.resultMessage = PushAgreement.decodeText("");

                    JSONObject json = new JSONObject();
                    json.put(XorTextUtil.xorTransform(""),PushAgreement.decodeText(""));
                    json.put(XorTextUtil.xorTransform(""), ret);
                    json.put(PushAgreement.decodeText(""), this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }
                }

            } catch(JSONException jsonError) {
                jsonError.printStackTrace();
            }
        }
    }
}

package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWUtils;

import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.CertUtil;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.SasStringDecoder;
import kr.co.melnezo.app.StringDecoder2;
import kr.co.melnezo.app.TextLookup;
import kr.or.ixrirel.bankey.messenger.AppToAppDefine;
import kr.or.ixrirel.bankey.messenger.AppToAppManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {
    CallbackContext mCallbackContext;
    Context mContext;
    private String mBlockChainRnno;
    private String mBlockChainBrith;
    private String mBlockChainPrvAgYn;
    private String mBlockChainHslfCtfYn;
    private String mBlockChainSignCtfMes;
    private String mBlockChainSignTyCd;
    private String mBlockChainBankCd;
    private String mBlockChainUserId;
    private String mBlockChainMpno;
    private String mBlockChainOriDoc;
    private String mBlockChainBankNm;
    private byte[] mBlockChainCertKey;
    private String mBlockChainVidRandKey;
    private String mBlockChainCertSessionKey;

    public void makeToastMsg(final String msg) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(cordova.getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void quickChangePassword(RSKSWCertificate rskswCert, String jsonstr) {

        try {
            JSONObject params = new JSONObject();

            JSONObject jobj = new JSONObject(jsonstr);
            String oldenData = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";            //기존 비밀번호
            String newenData = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";        //변경할 비밀번호
            String confenData = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : ""; //변경할 비밀번호 확인

            String oldKey = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";                //복호화 키
            String newKey = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";                //복호화 키
            String confKey = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";                 //복호화 키

            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            String deviceId = preferenceStore.loadString6(cordova.getActivity());

            Logger2.log(AppLog.xorDecode("") + deviceId);

            if (TextUtils.isEmpty(deviceId)) {
                params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                params.put(SasStringDecoder.xorTransform(""), deviceId);

                if (mCallbackContext != null)
                    callbackCordovaResult(params);
                return;
            }

            String oldPwd = RSKSWUtils.encode(decryptCipher(oldenData, oldKey).getBytes(), 2);
            byte[] byPwd = (oldPwd + SasStringDecoder.xorTransform("") + deviceId).getBytes();

            RSKSWCertManager.getInstance(cordova.getActivity()).setCertPwdModeLocalBio(null);
            if (RSKSWCertManager.getInstance(mContext).checkPassword(rskswCert, byPwd)) {

                if (decryptCipher(newenData, newKey).equals(decryptCipher(confenData, confKey))) {
                    String newPwd = RSKSWUtils.encode(decryptCipher(newenData, newKey).getBytes(), 2);
                    byte[] cbyPwd = (newPwd + SasStringDecoder.xorTransform("") + deviceId).getBytes();
                    DGBBioSignOnePassManager mDgbBioSignOnePassManager = new DGBBioSignOnePassManager(cordova.getActivity());
                    mDgbBioSignOnePassManager.callQuickAddForBio(25865, decryptCipher(oldenData, oldKey), decryptCipher(newenData, newKey), rskswCert, mCallbackContext);
                    return;
                } else {
                    params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                    params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    params.put(AppLog.xorDecode(""), deviceId);

                    if (cordova.getActivity() == null)
                        return;
                }
            } else {
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                params.put(AppLog.xorDecode(""), deviceId);
            }

            if (mCallbackContext != null)
                callbackCordovaResult(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String isBCServiceInstalled() {

        String installed = AppLog.xorDecode("");
        PackageManager pm = cordova.getActivity().getPackageManager();
        try {
            pm.getPackageInfo(SasStringDecoder.xorTransform(""), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = AppLog.xorDecode("");
        }

        return installed;
    }

    public void blockChinIssueCert() {

        try {

            if (TextUtils.equals(isBCServiceInstalled(), SasStringDecoder.xorTransform(""))) {

                AppToAppDefine.AppToAppCallback bkChnCallback = new AppToAppDefine.AppToAppCallback() {
                    @Override
                    public void onComplete(String result) {
                        if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
                            try {
                                JSONObject jsons = new JSONObject(mBlockChainCertSessionKey);
                                mBlockChainRnno = jsons.getString(StringDecoder2.decodeString(""));
                                mBlockChainCertSessionKey = jsons.getString(TextLookup.unscramble(""));
                                mBlockChainBrith = jsons.getString(StringDecoder2.decodeString(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            AppToAppDefine.AppToAppRequest request = new AppToAppDefine.AppToAppRequest();
                            String reqParam = request.setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey,
                                    AppToAppDefine.COMMAND_TYPE_ISSUE, mBlockChainBankCd, mBlockChainUserId, mBlockChainRnno,
                                    mBlockChainMpno, mBlockChainPrvAgYn, mBlockChainHslfCtfYn, mBlockChainOriDoc,
                                    mBlockChainSignTyCd, mBlockChainBankNm, mBlockChainSignCtfMes, mBlockChainBrith);

                            if (!TextUtils.equals(reqParam, AppToAppDefine.ERROR_DEFAULT)) {

                                Bundle bundle = new Bundle();
                                bundle.putString(TextLookup.unscramble(""), reqParam);
                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                } else {
                                    bundle.putString(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                }

                                AppToAppDefine.AppToAppCallback atac = new AppToAppDefine.AppToAppCallback() {
                                    @Override
                                    public void onComplete(String response) {
                                        AppToAppDefine.AppToAppResponse appToAppResponse = new AppToAppDefine.AppToAppResponse();
                                        String decResParam = appToAppResponse.setDecResParam(mBlockChainCertKey, response);

                                        if (!TextUtils.equals(decResParam, AppToAppDefine.ERROR_DEFAULT)) {

                                            PreferenceStore.getInstance().saveBoolean7(cordova.getActivity(), false);

                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(CertUtil.xorDecode(""), appToAppResponse.getResParam
                                                        (AppToAppDefine.ERRCD));
                                                params.put(PushAgreement.decodeText(""), getCodeMessage(appToAppResponse.getResParam
                                                        (AppToAppDefine.ERRCD)));
                                                params.put(CertUtil.xorDecode(""), appToAppResponse.getResParam
                                                        (AppToAppDefine.USERID));
                                                params.put(PushAgreement.decodeText(""), mBlockChainVidRandKey);
                                                if (mCallbackContext != null)
                                                    callbackCordovaResult(params);
                                            } catch (JSONException e) {
                                                Logger2.log(CertUtil.xorDecode(""), PushAgreement.decodeText("") + e.toString());
                                            }
                                        } else {

                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(CertUtil.xorDecode(""), PushAgreement.decodeText(""));
                                                params.put(CertUtil.xorDecode(""), PushAgreement.decodeText(""));
                                                params.put(CertUtil.xorDecode(""), ("").trim());      // 실패의 경우 빈값

                                                if (mCallbackContext != null)
                                                    callbackCordovaResult(params);
                                            } catch (JSONException e) {
                                                Logger2.log(PushAgreement.decodeText(""), CertUtil.xorDecode("") + e.toString());
                                            }

                                        }

                                    }
                                };

                                AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), atac);
                                appToAppManager.send(AppToAppDefine.COMMAND_TYPE_ISSUE, bundle);

                            } else {
                                // 리퀘스트 생성 실패
                                try {
                                    JSONObject params = new JSONObject();
                                    params.put(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                    params.put(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                    params.put(StringDecoder2.decodeString(""), ("").trim());      // 실패의 경우 빈값

                                    if (mCallbackContext != null)
                                        callbackCordovaResult(params);
                                } catch (JSONException e) {
                                    Logger2.log(TextLookup.unscramble(""), StringDecoder2.decodeString("") + e.toString());
                                }
                            }

                        } else {
                            try {
                                JSONObject params = new JSONObject();
                                params.put(TextLookup.unscramble(""), StringDecoder2.decodeString(""));
                                params.put(TextLookup.unscramble(""), StringDecoder2.decodeString(""));
                                params.put(TextLookup.unscramble(""), ("").trim());      // 실패의 경우 빈값

                                if (mCallbackContext != null)
                                    callbackCordovaResult(params);
                            } catch (JSONException e) {
                                Logger2.log(StringDecoder2.decodeString(""), TextLookup.unscramble("") + e.toString());
                            }
                        }
                    }
                };

                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), bkChnCallback);
                        appToAppManager.startBindService();
                    }
                });
            } else {
                // 블록체인 서비스 미설치
                try {
                    JSONObject params = new JSONObject();
                    params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    params.put(AppLog.xorDecode(""),
                            SasStringDecoder.xorTransform(""));
                    params.put(AppLog.xorDecode(""), ("").trim());      // 실패의 경우 빈값

                    if (mCallbackContext != null)
                        callbackCordovaResult(params);
                } catch (JSONException e) {
                    Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + e.toString());

                }

            }

        } catch (Exception e) {
            try {
                JSONObject params = new JSONObject();
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + e.getMessage());
                params.put(SasStringDecoder.xorTransform(""), ("").trim());      // 실패의 경우 빈값

                if (mCallbackContext != null)
                    callbackCordovaResult(params);
            } catch (JSONException e1) {
                Logger2.log(AppLog.xorDecode(""), SasStringDecoder.xorTransform("") + e1.toString());
            }
            e.printStackTrace();
        }

    }
}

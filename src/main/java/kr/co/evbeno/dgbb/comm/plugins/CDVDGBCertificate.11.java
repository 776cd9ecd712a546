package kr.co.evbeno.dgbb.comm.plugins;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.util.Pair;

import com.android.volley.VolleyError;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.CameraPluginHelper;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.CertUtil;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.EncryptedPayload;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.NetworkClient;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.PayloadBuilder;
import kr.co.melnezo.app.PluginCallRecord;
import kr.co.melnezo.app.SessionRecord;
import kr.co.melnezo.app.VolleyCallback2;
import kr.or.ixrirel.bankey.messenger.AppToAppDefine;
import kr.or.ixrirel.bankey.messenger.AppToAppManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.contacts.ContactInfoDTO;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {

    private String mBlockChainBankCd;
    private String mBlockChainBankNm;
    private String mBlockChainBrith;
    private byte[] mBlockChainCertKey;
    private String mBlockChainCertSessionKey;
    private String mBlockChainHslfCtfYn;
    private String mBlockChainMpno;
    private String mBlockChainOriDoc;
    private String mBlockChainPrvAgYn;
    private String mBlockChainRnno;
    private String mBlockChainSignCtfMes;
    private String mBlockChainSignTyCd;
    private String mBlockChainUserId;
    private String mBlockChainVidRandKey;
    CallbackContext mCallbackContext;

    /*****************************************
     *
     * 블록체인 인증서 기능
     * 1. 인증서 확인
     * 2. 인증서 등록
     *
     ******************************************/

    public void blockChinCheckCert(String certSerNo) {

        if(TextUtils.equals(isBCServiceInstalled(), SessionRecord.xorTransform(""))){

            NetworkClient blockChainCertNetwork = new NetworkClient(cordova.getActivity(), new VolleyCallback2() {
                @Override
                public void onVolleyResponse(String tag, Object result) {

                    // 응답 JSON에서 sessionKey를 꺼낸다
                    mBlockChainCertSessionKey = result.toString();
                    try {
                        JSONObject jObj = new JSONObject(mBlockChainCertSessionKey);
                        mBlockChainCertSessionKey = jObj.getString(IssuedCertContext.decodeXor(""));
                    } catch (JSONException jExpt) {
                        jExpt.printStackTrace();
                    }

                    AppToAppDefine.AppToAppCallback appToAppInstallCallback = new AppToAppDefine.AppToAppCallback() {
                        @Override
                        public void onComplete(String param) {

                            if (TextUtils.equals(param, AppToAppDefine.ERROR_OK)) {

                                Bundle bundle = new Bundle();
                                bundle.putString(AppToAppDefine.TRTYPE, EncryptedPayload.decodeString(""));
                                bundle.putString(AppToAppDefine.BANKCD, ContactInfoDTO.iIiIIiiiii(""));
                                bundle.putString(AppToAppDefine.SESSIONKEY, mBlockChainCertSessionKey);
                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                } else {
                                    bundle.putString(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                }

                                AppToAppDefine.AppToAppCallback appToAppCallback = new AppToAppDefine.AppToAppCallback() {
                                    @Override
                                    public void onComplete(String param) {

                                        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                        String outParmDe = response.setDecResParam(mBlockChainCertKey, param);
                                        mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);

                                        String outDataResult = "";
                                        String errorMsg = "";

                                        if (!TextUtils.equals(outParmDe, AppToAppDefine.ERROR_DEFAULT)) {

                                            String errorCode = response.getResParam(AppToAppDefine.ERRCD);
                                            String bankCode = response.getResParam(AppToAppDefine.BANKCD);
                                            String outdata = response.getResParam(AppToAppDefine.COMTY);

                                            if (TextUtils.equals(AppToAppDefine.ERROR_OK, errorCode)) {
                                                outDataResult = EncryptedPayload.decodeString("");
                                            } else if (TextUtils.equals(AppToAppDefine.ERROR_NOT_EXIST, errorCode)) { //인증서 없음
                                                outDataResult = CertUtil.xorDecode("");
                                            } else if (TextUtils.equals(AppToAppDefine.ERROR_NETWORK, errorCode)) {  //네트워크 오류
                                                outDataResult = EncryptedPayload.decodeString("");
                                            } else {
                                                errorMsg = CertUtil.xorDecode("");
                                                errorMsg += errorCode;
                                                makeToastMsg(errorMsg);
                                            }

                                            try {
                                                JSONObject jObj = new JSONObject();
                                                jObj.put(EncryptedPayload.decodeString(""), response.getResParam(AppToAppDefine.ERRCD));
                                                jObj.put(CertUtil.xorDecode(""), outDataResult);
                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jObj);
                                                }
                                            } catch (JSONException e) {
                                                ObjectDumper.log(EncryptedPayload.decodeString(""), CertUtil.xorDecode("") + e.toString());
                                            }
                                        } else {

                                            try {
                                                JSONObject jobj = new JSONObject();
                                                jobj.put(EncryptedPayload.decodeString(""), CertUtil.xorDecode(""));
                                                jobj.put(EncryptedPayload.decodeString(""), CertUtil.xorDecode(""));
                                                jobj.put(EncryptedPayload.decodeString(""), "");

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jobj);
                                                }
                                            } catch (Exception errE) {
                                                errE.printStackTrace();
                                            }
                                        }
                                    }
                                };

                                AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), appToAppCallback);
                                appToAppManager.send(98, bundle);
                            } else {

                                try {
                                    JSONObject jobj = new JSONObject();
                                    jobj.put(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                    jobj.put(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                    jobj.put(EncryptedPayload.decodeString(""), "");

                                    if (mCallbackContext != null) {
                                        callbackCordovaResult(jobj);
                                    }

                                } catch (Exception errE) {
                                    errE.printStackTrace();
                                }
                            }
                        }
                    };
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToAppManager appToAppInstall = AppToAppManager.getInstance(cordova.getActivity(), appToAppInstallCallback);
                            appToAppInstall.startBindService();
                        }
                    });
                }

                @Override
                public void onVolleyError(String tag, VolleyError error) {

                }
            });

            JSONObject joParams = new JSONObject();

            com.lormerex.issacweb.Util mUtil = new com.lormerex.issacweb.Util();
            if(mBlockChainCertKey != null)
                mBlockChainCertKey = null;
            mBlockChainCertKey = mUtil.getRandomNumber(16);

            Pair<String, String> masterBlockChain = PayloadBuilder.buildTwelveEntry(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""), certSerNo, LogUtil2.xorDecode(""), Base64.encodeToString(mBlockChainCertKey, Base64.NO_WRAP), "", "", "", "", "", SessionRecord.xorTransform(""), mBlockChainVidRandKey);
            String blockChainCertStr = PayloadBuilder.appendPair(LogUtil2.xorDecode(""), masterBlockChain);

            // 세션키 요청 전송
            blockChainCertNetwork.sendRequest(AppToAppDefine.ERROR_OK, true, blockChainCertStr);

        }else{ // 블록체인 서비스 미설치 상태

            try{
                JSONObject jObj = new JSONObject();
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), "");
                if (this.mCallbackContext != null) {
                    callbackCordovaResult(jObj);
                }
            }catch(JSONException errE){
                ObjectDumper.log(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + errE.toString());
            }
        }
    }

    public void blockChinCertRegister() {

        if(TextUtils.equals(isBCServiceInstalled(), LogUtil2.xorDecode(""))){

            //블록체인 인증서 등록
            AppToAppDefine.AppToAppCallback appToAppInstallCallback = new AppToAppDefine.AppToAppCallback() {
                @Override
                public void onComplete(String param) {

                    if (TextUtils.equals(param, AppToAppDefine.ERROR_OK)) {

                        try {
                            JSONObject jObjSessionKey = new JSONObject(mBlockChainCertSessionKey);
                            mBlockChainRnno = jObjSessionKey.getString(CameraPluginHelper.decodeString(""));
                            mBlockChainCertSessionKey = jObjSessionKey.getString(CertManager.xorString(""));
                            mBlockChainBrith = jObjSessionKey.getString(CameraPluginHelper.decodeString(""));
                        } catch (JSONException jExpt) {
                            jExpt.printStackTrace();
                        }

                        AppToAppDefine.AppToAppRequest appToAppReq = new AppToAppDefine.AppToAppRequest();
                        String enParm = appToAppReq.setReqParam(
                                mBlockChainCertKey,
                                mBlockChainCertSessionKey,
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

                        if (!TextUtils.equals(enParm, AppToAppDefine.ERROR_DEFAULT)) {

                            Bundle bundle = new Bundle();
                            bundle.putString(CertManager.xorString(""), enParm);

                            if (DeviceCheckManager.isInitialized()) {
                                bundle.putString(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                            } else {
                                bundle.putString(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                            }

                            AppToAppDefine.AppToAppCallback appToAppCallback = new AppToAppDefine.AppToAppCallback() {
                                @Override
                                public void onComplete(String param) {

                                    AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                    String outParmDe = response.setDecResParam(mBlockChainCertKey, param);
                                    mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);
                                    if (!TextUtils.equals(outParmDe, AppToAppDefine.ERROR_DEFAULT)) {

                                        String errorCode = response.getResParam(AppToAppDefine.ERRCD);
                                        if (TextUtils.equals(errorCode, AppToAppDefine.ERROR_OK)) {

                                            try {
                                                JSONObject jObj = new JSONObject();
                                                jObj.put(ContactInfoDTO.iIiIIiiiii(""), response.getResParam(AppToAppDefine.ERRCD));
                                                jObj.put(PluginCallRecord.decodeString(""), response.getResParam(AppToAppDefine.ERRCD));
                                                jObj.put(ContactInfoDTO.iIiIIiiiii(""), response.getResParam(AppToAppDefine.USERID));
                                                jObj.put(PluginCallRecord.decodeString(""), mBlockChainVidRandKey);

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jObj);
                                                }
                                            } catch (Exception ie) {
                                                ObjectDumper.log(ContactInfoDTO.iIiIIiiiii(""), PluginCallRecord.decodeString("") + ie.toString());
                                            }

                                        } else {

                                            try {
                                                JSONObject jobj = new JSONObject();
                                                jobj.put(ContactInfoDTO.iIiIIiiiii(""), PluginCallRecord.decodeString(""));
                                                jobj.put(ContactInfoDTO.iIiIIiiiii(""), PluginCallRecord.decodeString(""));
                                                jobj.put(ContactInfoDTO.iIiIIiiiii(""), "");

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jobj);
                                                }
                                            } catch (Exception errE) {
                                                errE.printStackTrace();
                                            }
                                        }
                                    } else {

                                        try {
                                            JSONObject jobj = new JSONObject();
                                            jobj.put(PluginCallRecord.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                            jobj.put(PluginCallRecord.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                            jobj.put(PluginCallRecord.decodeString(""), "");

                                            if (mCallbackContext != null) {
                                                callbackCordovaResult(jobj);
                                            }
                                        } catch (Exception errE) {
                                            errE.printStackTrace();
                                        }
                                    }
                                }
                            };

                            AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), appToAppCallback);
                            appToAppManager.send(AppToAppDefine.COMMAND_TYPE_DELETE, bundle);

                        } else { // 암호화 오류
                            try {
                                JSONObject jobj = new JSONObject();
                                jobj.put(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                                jobj.put(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                                jobj.put(CameraPluginHelper.decodeString(""), "");

                                if (mCallbackContext != null) {
                                    callbackCordovaResult(jobj);
                                }
                            } catch (Exception errE) {
                                errE.printStackTrace();
                            }
                        }
                    } else { // 초기화 오류
                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put(CertManager.xorString(""), CameraPluginHelper.decodeString(""));
                            jobj.put(CertManager.xorString(""), CameraPluginHelper.decodeString(""));
                            jobj.put(CertManager.xorString(""), "");

                            if (mCallbackContext != null) {
                                callbackCordovaResult(jobj);
                            }
                        } catch (Exception errE) {
                            errE.printStackTrace();
                        }
                    }
                }
            };
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppToAppManager appToAppInstall = AppToAppManager.getInstance(cordova.getActivity(), appToAppInstallCallback);
                    appToAppInstall.startBindService();
                }
            });
        }else{ // 블록체인 서비스 미설치 상태

            try{
                JSONObject jObj = new JSONObject();
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), "");
                if (this.mCallbackContext != null) {
                    callbackCordovaResult(jObj);
                }
            }catch(JSONException errE){
                ObjectDumper.log(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + errE.toString());
            }
        }
    }

}

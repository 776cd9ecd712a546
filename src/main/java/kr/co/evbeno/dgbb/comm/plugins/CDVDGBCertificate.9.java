package kr.co.evbeno.dgbb.comm.plugins;

import android.os.Bundle;
import android.text.TextUtils;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.XorTextUtil;
import kr.co.melnezo.app.ViewHelper;
import kr.co.melnezo.app.XorStrings;
import kr.co.melnezo.app.StringDecoder2;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.SasStringDecoder;
import kr.or.ixrirel.bankey.messenger.AppToAppDefine;
import kr.or.ixrirel.bankey.messenger.AppToAppManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

// Cordova plugin for block-chain certificate operations: deleting a certificate and
// changing its password through the bank app-to-app service, reporting results back
// to the Cordova layer.
public class CDVDGBCertificate extends CordovaPlugin {

    CallbackContext mCallbackContext;

    private byte[] mBlockChainCertKey = null;                  // 인증서관리 세션키
    private String mBlockChainCertSessionKey = null;

    private String mBlockChainVidRandKey     = null;           // VID 난수값
    private String mBlockChainOriDoc         = null;
    private String mBlockChainBankCd         = null;
    private String mBlockChainUserId         = null;
    private String mBlockChainRnno           = null;
    private String mBlockChainMpno           = null;
    private String mBlockChainPrvAgYn        = null;
    private String mBlockChainHslfCtfYn      = null;
    private String mBlockChainSignTyCd       = null;
    private String mBlockChainBankNm         = null;
    private String mBlockChainSignCtfMes     = null;
    private String mBlockChainBrith          = null;



    public void blockChinCertDelete() {
        try {

            if (TextUtils.equals(this.isBCServiceInstalled(), SasStringDecoder.xorTransform(""))) {
                AppToAppDefine.AppToAppCallback callback = new AppToAppDefine.AppToAppCallback() {

                    @Override
                    public void onComplete(String result) {
                        if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
                            try {
                                JSONObject object = new JSONObject(mBlockChainCertSessionKey);
                                mBlockChainRnno = object.getString(FaceprintLoader.decodeText(""));
                                mBlockChainCertSessionKey = object.getString(ErrorDispatcher.decode(""));
                                mBlockChainBrith = object.getString(FaceprintLoader.decodeText(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String requestResult = new AppToAppDefine.AppToAppRequest().setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey, AppToAppDefine.COMMAND_TYPE_DELETE, mBlockChainBankCd, mBlockChainUserId, mBlockChainRnno, mBlockChainMpno, mBlockChainPrvAgYn, mBlockChainHslfCtfYn, mBlockChainOriDoc, mBlockChainSignTyCd, mBlockChainBankNm, mBlockChainSignCtfMes, mBlockChainBrith);

                            if (!TextUtils.equals(requestResult, AppToAppDefine.ERROR_DEFAULT)) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ErrorDispatcher.decode(""), requestResult);

                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                } else {
                                    bundle.putString(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                }

                                AppToAppDefine.AppToAppCallback sendCallback = new AppToAppDefine.AppToAppCallback() {

                                    @Override
                                    public void onComplete(String result) {

                                        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                        String returnResult = response.setDecResParam(mBlockChainCertKey, result);
                                        mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);

                                        if (!TextUtils.equals(returnResult, AppToAppDefine.ERROR_DEFAULT)) {
                                            try {
                                                JSONObject object = new JSONObject();
                                                object.put(XorTextUtil.xorTransform(""), response.getResParam(AppToAppDefine.ERRCD));
                                                object.put(ViewHelper.unscramble(""), getCodeMessage(response.getResParam(AppToAppDefine.ERRCD)));
                                                object.put(XorTextUtil.xorTransform(""), response.getResParam(AppToAppDefine.USERID));
                                                object.put(ViewHelper.unscramble(""), mBlockChainVidRandKey);

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(object);
                                                }
                                            } catch (JSONException e) {
                                                Logger2.logDebug(XorTextUtil.xorTransform(""), ViewHelper.unscramble("") + e.toString());
                                            }
                                        } else {
                                            try {
                                                JSONObject object = new JSONObject();
                                                object.put(XorTextUtil.xorTransform(""), ViewHelper.unscramble(""));
                                                object.put(XorTextUtil.xorTransform(""), ViewHelper.unscramble(""));
                                                object.put(XorTextUtil.xorTransform(""), "");

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(object);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };

                                AppToAppManager.getInstance(cordova.getActivity(), sendCallback).send(AppToAppDefine.COMMAND_TYPE_DELETE, bundle);
                            } else {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                    object.put(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                    object.put(FaceprintLoader.decodeText(""), "");

                                    if (mCallbackContext != null) {
                                        callbackCordovaResult(object);
                                    }
                                } catch (JSONException e) {
                                    Logger2.logDebug(ErrorDispatcher.decode(""), FaceprintLoader.decodeText("") + e.toString());
                                }
                            }
                        } else {
                            try {
                                JSONObject object = new JSONObject();
                                object.put(ErrorDispatcher.decode(""), FaceprintLoader.decodeText(""));
                                object.put(ErrorDispatcher.decode(""), FaceprintLoader.decodeText(""));
                                object.put(ErrorDispatcher.decode(""), "");

                                if (mCallbackContext != null) {
                                    callbackCordovaResult(object);
                                }
                            } catch (JSONException e) {
                                Logger2.logDebug(FaceprintLoader.decodeText(""), ErrorDispatcher.decode("") + e.toString());
                            }
                        }
                    }
                };

                this.cordova.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
                    }
                });
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    object.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    object.put(AppLog.xorDecode(""), "");

                    if (mCallbackContext != null) {
                        callbackCordovaResult(object);
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    Logger2.logDebug(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + e.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void blockChinCertPasswordChange() {
        try {
            if (TextUtils.equals(this.isBCServiceInstalled(), AppLog.xorDecode(""))) {
                AppToAppDefine.AppToAppCallback callback = new AppToAppDefine.AppToAppCallback() {

                    @Override
                    public void onComplete(String result) {
                        if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
                            try {
                                JSONObject object = new JSONObject(mBlockChainCertSessionKey);
                                mBlockChainRnno = object.getString(StringDecoder2.decodeString(""));
                                mBlockChainCertSessionKey = object.getString(AppLog.xorDecode(""));
                                mBlockChainBrith = object.getString(StringDecoder2.decodeString(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String requestResult = new AppToAppDefine.AppToAppRequest().setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey, AppToAppDefine.COMMAND_TYPE_CHANGEPWD, mBlockChainBankCd, mBlockChainUserId, mBlockChainRnno, mBlockChainMpno, mBlockChainPrvAgYn, mBlockChainHslfCtfYn, mBlockChainOriDoc, mBlockChainSignTyCd, mBlockChainBankNm, mBlockChainSignCtfMes, mBlockChainBrith);
                            if (!TextUtils.equals(requestResult, AppToAppDefine.ERROR_DEFAULT)) {
                                Bundle bundle = new Bundle();
                                bundle.putString(AppLog.xorDecode(""), requestResult);
                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(StringDecoder2.decodeString(""), AppLog.xorDecode(""));
                                } else {
                                    bundle.putString(StringDecoder2.decodeString(""), AppLog.xorDecode(""));
                                }

                                AppToAppDefine.AppToAppCallback sendCallback = new AppToAppDefine.AppToAppCallback() {

                                    @Override
                                    public void onComplete(String result) {

                                        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                        String returnResult = response.setDecResParam(mBlockChainCertKey, result);
                                        mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);
                                        if (!TextUtils.equals(returnResult, AppToAppDefine.ERROR_DEFAULT)) {
                                            makeToastMsg(XorStrings.decodeString(""));
                                        } else {
                                            makeToastMsg(XorStrings.decodeString(""));
                                        }
                                    }
                                };


                                AppToAppManager.getInstance(cordova.getActivity(), sendCallback).send(AppToAppDefine.COMMAND_TYPE_CHANGEPWD, bundle);
                            } else {
                                makeToastMsg(StringDecoder2.decodeString(""));
                            }
                        } else {
                            try {
                                JSONObject object = new JSONObject();
                                object.put(AppLog.xorDecode(""), StringDecoder2.decodeString(""));
                                object.put(AppLog.xorDecode(""), StringDecoder2.decodeString(""));
                                object.put(AppLog.xorDecode(""), "");

                                if (mCallbackContext != null) {
                                    callbackCordovaResult(object);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

                this.cordova.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}

package kr.co.evbeno.dgbb.comm.plugins;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;
import com.quarira.transkey.TransKeyCipher;
import java.util.ArrayList;
import java.util.Hashtable;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.DialogHelper;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.PackageSignatureChecker;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.StringDecodeException;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.Callback2;
import kr.co.melnezo.app.SasStringDecoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {

    private KSICRProtocol mKsicrProtocol;
    private Activity mActivity;
    Context mContext;

    private CertificateManager mCertManager;

    private boolean mShowKeypad = false;
    CallbackContext mCallbackContext;
    private RSKSWCertManager mRskswCertManager = null;



    public static String decryptCipherData(String cipherData, byte[] secureKey) {
        TransKeyCipher tkc = new TransKeyCipher(SasStringDecoder.xorTransform(""));

        tkc.setSecureKey(secureKey);

        byte[] outBuf256 = new byte[30];
        for (int i = 0; i < 30; i++) {
            outBuf256[i] = 0;
        }

        // 평문 복호화
        StringBuffer plainData;
        if (tkc.getDecryptCipherData(cipherData, outBuf256)) {
            // 첫 0 바이트 앞까지를 평문 길이로 본다
            int len = 0;
            for (int j = 0; j < 30 && outBuf256[j] != 0; j++) {
                len++;
            }
            plainData = new StringBuffer(new String(outBuf256, 0, len));
        } else {
            plainData = new StringBuffer(AppLog.xorDecode(""));
        }
        return plainData.toString();
    }

    private void showPopup(final String msg) {
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebViewHelper.showMessage(cordova.getActivity(), msg);
            }
        });
    }

    private void showCertLoginFailPopup() {
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CertificateManager.getInstance().incrementCallCount();

                    int certLoginFailCount = CertificateManager.getInstance().getCallCount();
                    if (certLoginFailCount == 5) {
                        String message = mContext.getString(R.string.lang_1233);
                        WebViewHelper.showTitledMessageWithButton(cordova.getActivity(), mContext.getString(R.string.lang_1158), message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    CertificateManager.getInstance().resetCallCount();
                                    cordova.getActivity().finish();
                                }
                            }
                        });
                    } else {
                        String message = new StringBuilder(mContext.getString(R.string.lang_1231)).append(StringDecodeException.xorDecode("")).append(certLoginFailCount).append(mContext.getString(R.string.lang_1232)).toString();
                        WebViewHelper.showMessage(cordova.getActivity(), message);
                    }
                } catch (Exception e) {
                    Logger2.log(DGBBioSignOnePassManager.decodeString(""), e.toString());
                }
            }
        });
    }

    private void startZenbevexApplication(final Intent intent, final int requestCode) {
        PackageSignatureChecker.fetchApplicationList(mContext, DialogHelper.isShowing, new Callback2<byte[]>() {

            @Override
            public void onComplete(byte[] retDat, Exception e) {
                if (e != null) {
                    DialogHelper.showMessage(mActivity, e.toString(), false);
                    return;
                }

                if (PackageSignatureChecker.resolveTrustedIntent(mContext, retDat, intent, null) != null) {
                    cordova.startActivityForResult(CDVDGBCertificate.this, intent, requestCode);
                    return;
                }

                try {
                    mActivity.getPackageManager().getPackageInfo(DGBBioSignOnePassManager.decodeString(""), 0);
                    DialogHelper.showMessage(mActivity, mContext.getString(R.string.message_not_registered_callee), false);
                } catch (PackageManager.NameNotFoundException e1) {
                    try {
                        mActivity.startActivity(new Intent(FaceprintLoader.decodeText(""), Uri.parse(DGBBioSignOnePassManager.decodeString(""))));
                    } catch (ActivityNotFoundException e2) {
                        mActivity.startActivity(new Intent(FaceprintLoader.decodeText(""), Uri.parse(DGBBioSignOnePassManager.decodeString(""))));
                    }
                }
            }
        });
    }

    public boolean certSelectScraping(String message) {
        mShowKeypad = true;
        try {
            JSONObject data = new JSONObject(message);
            KSCertificate loadedCert = null;

            if (data.has(SasStringDecoder.xorTransform(""))) {
                String serial = data.getString(AppLog.xorDecode(""));
                loadedCert = mCertManager.findCertificate(mContext, serial, SasStringDecoder.xorTransform(""));
            }

            if (loadedCert == null) {
                mCallbackContext.error(AppLog.xorDecode(""));
                return true;
            }

            showKeyPad(data.toString(), loadedCert, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getCertSBank(final Activity activity) {
        DeviceCheckManager.getInstance().certificate = this;
        if (cordova != null) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    getCertSBankProc(activity);
                }
            });
        } else {
            getCertSBankProc(activity);
        }
    }

    private void getCertSBankProc(Activity activity) {
        try {
            String sbankPackageName = activity.getString(R.string.smartbank_package_name);
            JSONObject params = new JSONObject();
            if (!AppUtils.isPackageInstalled(activity, sbankPackageName)) {
                params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
            }
            if (AppLog.xorDecode("").equals(params.opt(SasStringDecoder.xorTransform("")))) {
                callbackCordovaResult(params);
                return;
            }

            Hashtable mICRData = (mKsicrProtocol = new KSICRProtocol(AppLog.xorDecode(""), 10500)).import1();
            String errCode = (String) mICRData.get(SasStringDecoder.xorTransform(""));
            String transpCode = (String) mICRData.get(AppLog.xorDecode(""));
            if (SasStringDecoder.xorTransform("").equals(errCode) && transpCode.length() == 12) {
                params.put(AppLog.xorDecode(""), transpCode.substring(0, 4));
                params.put(SasStringDecoder.xorTransform(""), transpCode.substring(4, 8));
                params.put(AppLog.xorDecode(""), transpCode.substring(8, 12));
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
            }

            if (mCallbackContext != null) {
                callbackCordovaResult(params);
            }

            final String scheme = SasStringDecoder.xorTransform("");
            final String host = new StringBuilder(AppLog.xorDecode("")).append(DeviceCheckManager.getInstance().languageCode).toString();
            final Uri dataUri = new Uri.Builder().scheme(scheme).authority(host).appendQueryParameter(SasStringDecoder.xorTransform(""), params.optString(AppLog.xorDecode(""))).appendQueryParameter(SasStringDecoder.xorTransform(""), params.optString(AppLog.xorDecode(""))).appendQueryParameter(SasStringDecoder.xorTransform(""), params.optString(AppLog.xorDecode(""))).appendQueryParameter(SasStringDecoder.xorTransform(""), DeviceCheckManager.isInitialized() ? AppLog.xorDecode("") : SasStringDecoder.xorTransform("")).build();
            Intent intent = new Intent(AppLog.xorDecode(""), dataUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 2010);
        } catch (Exception e) {
            Logger2.log(SasStringDecoder.xorTransform(""), new StringBuilder(AppLog.xorDecode("")).append(e.toString()).toString());
            e.printStackTrace();
        }
    }


    private void QuickIssueCert(String message, CallbackContext callbackContext) {
        try {
            String refNo = "";
            String bankCode = "";
            String encPin = "";
            String bankName = "";
            String certId = "";
            String recoverCode = "";
            String pin = "";

            JSONObject data = new JSONObject(message);
            if (data.has(AppLog.xorDecode(""))) {
                refNo = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                bankCode = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                encPin = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                pin = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                bankName = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                certId = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                recoverCode = data.optString(SasStringDecoder.xorTransform(""));
            }

            String decKey = decryptCipher(encPin, pin);

            logcat(AppLog.xorDecode(""));

            new Thread(new CmpQuickIssueRunnable(refNo, bankCode, bankName, decKey, certId, callbackContext, recoverCode)).start();

            try {
                Runtime.getRuntime().gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.getMessage());
        }
    }

    private void quickUpdateCert(String message, CallbackContext callbackContext) {
        try {
            JSONObject result = new JSONObject();
            JSONObject data = new JSONObject(message);

            String encPin = data.has(SasStringDecoder.xorTransform("")) ? data.optString(AppLog.xorDecode("")) : "";
            String pin = data.has(SasStringDecoder.xorTransform("")) ? data.optString(AppLog.xorDecode("")) : "";

            byte[] returnKey = null;
            String certSerial = "";
            if (data.has(SasStringDecoder.xorTransform(""))) {
                certSerial = data.optString(AppLog.xorDecode(""));
            }
            ArrayList<RSKSWCertificate> certList = RSKSWCertManager.getInstance(mContext).getArrCert();
            RSKSWCertificate itemCert = null;
            for (RSKSWCertificate rSKSWCertificate : certList) {
                if (rSKSWCertificate.getSerialNumber().equals(certSerial)) {
                    itemCert = rSKSWCertificate;
                    break;
                }
            }

            String storedCertPin = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            if (TextUtils.isEmpty(storedCertPin) || itemCert == null) {
                result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                if (mCallbackContext != null) {
                    callbackCordovaResult(result);
                }
            } else {
                logcat(AppLog.xorDecode(""));

                String keyStr = RSKSWUtils.encode(decryptCipher(encPin, pin).getBytes(), 2);
                String transferData = new StringBuilder(keyStr)
                        .append(SasStringDecoder.xorTransform(""))
                        .append(storedCertPin)
                        .toString();
                returnKey = transferData.getBytes();

                RSKSWCertManager.getInstance(cordova.getActivity()).setCertPwdModeLocalBio(null);
                boolean isValid = RSKSWCertManager.getInstance(mContext).checkPassword(itemCert, returnKey);

                if (!isValid) {
                    String message2 = AppLog.xorDecode("");
                    result.put(SasStringDecoder.xorTransform(""), message2);
                    result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                }

                new Thread(new cmpQuickUpdateRunnable(returnKey, itemCert, callbackContext)).start();
            }
        } catch (JSONException | RSKSWException e) {
            Log.e(SasStringDecoder.xorTransform(""), e.toString());
        }
    }

    private void quickDeleteCert() {
        try {
            String policy = SasStringDecoder.xorTransform("");
            Logger2.log(new StringBuilder()
                    .insert(0, AppLog.xorDecode(""))
                    .append(mRskswCertManager)
                    .append(SasStringDecoder.xorTransform(""))
                    .append(RSKSWCertManager.getInstance(mContext))
                    .append(AppLog.xorDecode(""))
                    .append(mContext)
                    .toString());
            mRskswCertManager = RSKSWCertManager.getInstance(mContext);
            mRskswCertManager.setCertPwdModeBioPin(null);
            RSKSWCertManager.getInstance(mContext).setCertLoadingMode(5);
            RSKSWCertManager.getInstance(mContext).filterPolicyOid = policy.split(SasStringDecoder.xorTransform(""));

            for (RSKSWCertificate certificate : (ArrayList<RSKSWCertificate>) RSKSWCertManager.getInstance(mContext).getArrCert()) {
                RSKSWCertManager.getInstance(mContext).delCert(certificate);
            }
            RSKSWCertManager.getInstance(mContext).getArrCert();
            JSONObject result = new JSONObject();
            result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
            if (mCallbackContext != null) {
                callbackCordovaResult(result);
            }
        } catch (RSKSWException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

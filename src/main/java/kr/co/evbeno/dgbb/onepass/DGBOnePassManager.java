package kr.co.evbeno.dgbb.onepass;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.wellavik.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.wellavik.onepass.biocertmanager.OPBioSQLiteOpenHandler;
import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import kr.co.evbeno.dgbb.onepass.setting.Config;
import kr.co.melnezo.app.PreferenceStore;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bio certificate jobs of the certificate plugin: whether one is issued, and its issue, signature,
 * revocation and renewal, each run by OnePass for the transaction (OTP) that the bank's server gave; the
 * SDK's answer goes back to the plugin's callback.
 */
public class DGBOnePassManager {
    private static final int WHAT_ISSUE = 1;
    private static final int WHAT_SIGN = 2;
    private static final int WHAT_REVOKE = 3;
    private static final int WHAT_UPDATE = 4;

    private final Activity activity;
    private final OnePassManager onePassManager;
    private CallbackContext callbackContext;

    public DGBOnePassManager(Activity activity) {
        this.activity = activity;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                answer(message.getData());
                onePassManager.release();
            }
        };
        this.onePassManager = new OnePassManager(activity, handler);
        this.onePassManager.setInitInfo(Config.getSvcUrl(), Config.getSiteId(), Config.getSvcId(),
                PreferenceStore.getInstance().loadString8(activity));
    }

    public void isRegisterdBioCertificate(int oid, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        Bundle data = new Bundle();
        data.putInt(OnePassManager.RESULT_CODE, OnePassManager.RESULT_OK);
        data.putBoolean(OnePassManager.RESULT_DATA, new OPBioSQLiteOpenHandler(activity).getAllCertificateList() != null);
        answer(data);
    }

    public void issueBioCertificate(int oid, String signCtfNo, String signMsg, String signOTP, CallbackContext callbackContext) {
        OPBioCertManager.getInstance(activity).setOIDInfo(oid, signCtfNo);
        onePassManager.setPlainDataToCompare(signMsg.getBytes());
        run(signOTP, WHAT_ISSUE, callbackContext);
    }

    public void signBioCertificate(int oid, String signOTP, String signData, CallbackContext callbackContext) {
        onePassManager.setPlainDataToCompare(signData.getBytes());
        run(signOTP, WHAT_SIGN, callbackContext);
    }

    public void revokeBioCertificate(int oid, String signOTP, CallbackContext callbackContext) {
        run(signOTP, WHAT_REVOKE, callbackContext);
    }

    public void updateBioCertificate(int oid, String signOTP, CallbackContext callbackContext) {
        run(signOTP, WHAT_UPDATE, callbackContext);
    }

    private void run(String transaction, int what, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        int resultCode = onePassManager.request(transaction, what);
        if (resultCode != OnePassManager.RESULT_OK) {
            Bundle data = new Bundle();
            data.putInt(OnePassManager.RESULT_CODE, resultCode);
            answer(data);
        }
    }

    /** The SDK's answer, each of its values under its own name, to the plugin. */
    private void answer(Bundle data) {
        if (callbackContext == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            for (String key : data.keySet()) {
                result.put(key, JSONObject.wrap(data.get(key)));
            }
        } catch (JSONException e) {
            callbackContext.error(e.getMessage());
            return;
        }
        callbackContext.success(result);
    }
}

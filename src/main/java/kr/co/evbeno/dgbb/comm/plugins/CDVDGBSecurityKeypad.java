/*
 * Cordova plugin that drives the secure keypad from JavaScript. execute receives an action and a
 * JSON parameter string. One action dismisses the keypad if it is shown. Another records the field
 * id and the complexity flag and, when a numeric parameter is at most 1, asks CertificateManager2
 * to show the keypad on the UI thread. setData builds the result JSON with the field id, a mask as
 * long as the input, the ciphertext and key, and optionally a password check code.
 * callbackCordovaResult sends results through the callback context stored by the most recent
 * execute.
 */
package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.quarira.transkey.TransKeyCtrl;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.CertificateManager2;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PasswordValidator2;
import kr.co.melnezo.app.PayloadInfo;
import kr.co.melnezo.app.SecureBytesHolder;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.StringDecodeException;
import kr.co.melnezo.app.UiUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 보안키패드
 */
public class CDVDGBSecurityKeypad extends CordovaPlugin{
    /**
     * Keys used both in the JSON sent from JavaScript and in the result JSON. Their text comes
     * from decode helpers when the plugin is built.
     */
    private String KEYPAD_FIELD_ID = UiUtils.decryptString("");
    private static final String KEYPAD_TYPE = PayloadInfo.decodeText("");
    private static final String KEYPAD_MAX_LENGTH = UiUtils.decryptString("");
    private static final String KEYPAD_MIN_LENGTH = PayloadInfo.decodeText("");
    private static final String KEYPAD_INPUT_TYPE = UiUtils.decryptString("");
    private static final String KEYPAD_LABEL = PayloadInfo.decodeText("");
    private String KEYPAD_PASS_CHECK = PayloadInfo.decodeText("");
    private String KEYPAD_VIEW_TEXT = PayloadInfo.decodeText("");
    private String KEYPAD_CIPHER_TEXT = UiUtils.decryptString("");
    private String KEYPAD_CIPHER_KEY = UiUtils.decryptString("");
    public EBZSMTransKeyPad transKeypadDGB;
    private CertificateManager2 mComCert;
    private String mAction;
    private SessionManager mSessionManager;

    private CallbackContext mCallbackContext;

    private boolean mShowKeypad = false;
    private TransKeyCtrl[] m_tkMngr = null;

    private String mFieldId;

    public boolean isUseAutoFocusing = false;
    public boolean isViewCtrlKeypad = false;
    /**
     * A value of 1 requests a password check in the next setData, which then resets it to -1 so
     * the check runs once per request.
     */
    private int complexity_type;
    private final Handler handler = new Handler();
    private String publicKey;
    private boolean mWasQuickTransBtnShowFlag = false;

    private int mMaxLength = 0;		// 입력화면 암호 최대길이
    private int mKeypadType = 0;	// 키패드 타입
    /**
     * Stores the action and callback in fields that later callbacks read, so a new call replaces
     * the context of an earlier one. Returns true for the show action and when the activity is
     * finishing. Every other path, including any exception, returns false.
     */
    @Override
    public boolean execute(final String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        try {
            mAction = action;
            mCallbackContext = callbackContext;
            mComCert = new CertificateManager2(cordova.getActivity());

            // The keypad view is looked up in the activity layout only while the field is null,
            // then reused.
            if (transKeypadDGB == null) {
                transKeypadDGB = (EBZSMTransKeyPad)cordova.getActivity().findViewById(R.id.ebzMnTransKeyPad);
            }

            mSessionManager = SessionManager.getInstance();

            cordova.getActivity().getApplicationContext();
            // A finishing activity ends the call with true and sends no result.
            if (cordova.getActivity().isFinishing()) return true;//Check if activity is closing or closed

            // The first argument must be a JSON object string. A missing or malformed argument
            // throws and is caught below, so false is returned and no callback is sent.
            final String params = args.getString(0);

            final JSONObject json = new JSONObject(params);

            Logger2.log(getClass().getSimpleName(), UiUtils.decryptString("") + action + PayloadInfo.decodeText("") + params);

            if (UiUtils.decryptString("").equals(action)) {
                // Dismissal is posted to the UI thread only if the keypad is shown. Either way,
                // this action then falls through to the empty result below.
                if(transKeypadDGB.isKeypadShown()) {
                    Logger2.log(PayloadInfo.decodeText("") + transKeypadDGB);
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 보안키패드 삭제
                            transKeypadDGB.dismissKeypad();
                        }
                    });
                }
            } else if (UiUtils.decryptString("").equals(action)) {
                if (json.has(KEYPAD_FIELD_ID)) {
                    mFieldId = json.getString(KEYPAD_FIELD_ID);		// 필드아이디
                }
                if(json.has(KEYPAD_PASS_CHECK)){
                    // Integer.valueOf throws on non-numeric text, which aborts the call through
                    // the catch below.
                    complexity_type = Integer.valueOf(json.getString(KEYPAD_PASS_CHECK));
                }
                // The numeric parameter read here must be present. The keypad is shown only when
                // it is 1 or less: 0 or 1 shows it, while 2 returns true with nothing shown and no
                // result sent.
                if (Integer.parseInt(json.getString(PayloadInfo.decodeText(""))) <= 1) {
                    mShowKeypad = true;
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mComCert.showKeypad(action, CDVDGBSecurityKeypad.this, mCallbackContext, null, params);
                        }
                    });
                }
                return true;
            }
            // Dismiss and unrecognized actions reach here and get an empty string result.
            callbackCordovaResult("");	// 빈 응답 전달
        } catch (Exception e) {
            Log.e(UiUtils.decryptString(""), e.toString());
        }
        return false;
    }

    /**
     * Builds the result for a finished keypad entry. For example, length 4 gives a mask of four
     * copies of one decoded character.
     */
    private void setData(Intent data, int length, String ct, String generalKey){
        try {
            final JSONObject result = new JSONObject();
            result.put(KEYPAD_FIELD_ID, mFieldId);//필드 아이디 설정

            StringBuffer sb = new StringBuffer();
            //보안키패드 입력길이 만큼 마스킹처리
            for (int i = 0; i < length; i++) {
                sb.append(UiUtils.decryptString(""));
            }
            result.put(KEYPAD_VIEW_TEXT, sb.toString());
            result.put(KEYPAD_CIPHER_TEXT, ct);
            result.put(KEYPAD_CIPHER_KEY, generalKey);

            final PasswordValidator2 passwordChecker = new PasswordValidator2();;
            if(complexity_type == 1){
                complexity_type = -1;
                // For the check, the plaintext is read from the intent through SecureBytesHolder
                // and validated. The resulting code is stored in the result under the pass-check
                // key.
                final SecureBytesHolder envelope = new SecureBytesHolder(data);
                String tempPw = new String(envelope.getData());
                int successCode = passwordChecker.validate(tempPw);
                result.put(KEYPAD_PASS_CHECK, successCode);
            }

            // The response is sent from the UI thread, because a failed check shows an alert there
            // first.
            cordova.getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if(result.has(KEYPAD_PASS_CHECK)){
                        // lastStatus is the success code here. Any other code means the check
                        // failed, so the view text and cipher text are blanked before the alert.
                        // The result is sent in both cases.
                        int successCode = PasswordValidator2.lastStatus;
                        try {
                            successCode = result.getInt(KEYPAD_PASS_CHECK);
                        } catch (JSONException e) {
                            Log.e(StringDecodeException.xorDecode(""), e.toString());
                        }

                        if(successCode != PasswordValidator2.lastStatus){
                            String errMessage = passwordChecker.describeError(successCode);
                            //키패드, ctext 초기화
                            try {
                                result.put(KEYPAD_VIEW_TEXT, "");
                                result.put(KEYPAD_CIPHER_TEXT, "");
                            } catch (JSONException e) {
                                Log.e(UiUtils.decryptString(""), e.toString());
                            }
                            AlertHelper.showMessage(cordova.getActivity(), errMessage);

                        }
                    }
                    callbackCordovaResult(result);    // 필드아이디, 마스킹, 키캡처값을 전달

                }
            });
        } catch (Exception e) {
            Log.e(PayloadInfo.decodeText(""), e.toString());
        }
    }

    // Activity 의 Result 값을 받아오는 method
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class. Request code 0 has no handling, and exceptions are
        // printed.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {

                case 0:
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null result is sent as an empty JSON object. The JSON text is sent as a plugin result with
     * keepCallback false and then passed to success as well.
     */
    private void callbackCordovaResult(JSONObject result) {
        if (result == null) result = new JSONObject();
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, result.toString());
        pluginResult.setKeepCallback(false);
        Logger2.log(getClass().getSimpleName(), mAction + PayloadInfo.decodeText("") + result.toString());
        mCallbackContext.sendPluginResult(pluginResult);
        mCallbackContext.success(result.toString());
    }

    /**
     * Same as the JSON variant but for plain text, with no null substitution.
     */
    private void callbackCordovaResult(String result) {
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, result);
        pluginResult.setKeepCallback(false);
        Logger2.log(getClass().getSimpleName(), mAction + PayloadInfo.decodeText("") + result);
        mCallbackContext.sendPluginResult(pluginResult);
        mCallbackContext.success(result);
    }
}

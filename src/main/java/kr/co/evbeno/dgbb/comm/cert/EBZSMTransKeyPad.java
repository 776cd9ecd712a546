/*
 * A FrameLayout that hosts a secure on-screen keypad in a Cordova app, sets it up from a JSON
 * parameter string and turns what the user typed into a JSON result for the JavaScript caller.
 * startKeypad stores the action, web view and callback context, builds an Intent of options for a
 * new TransKeyCtrl, registers this view as its listener and shows the keypad. The controller then
 * calls input on each keystroke, and done or cancel when it finishes. done sends the result for
 * one action through sendResult; for the others it goes through handleIntentResult, which decrypts
 * the keypad output and either re-encrypts it for the caller or passes it to processSignedResult
 * for certificate password checks and CMS signing. Results reach the caller through helper tasks
 * run on the UI thread, which read this view's private state through the static accessors.
 * startKeypad must run before any callback, because action, certificate, userKey, inputData,
 * charset and retryFlag are set there and read later.
 */
package kr.co.evbeno.dgbb.comm.cert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvetra.ks.KSBase64;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSSign;
import com.selvetra.ks.KSUtil;
import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.ITransKeyCallbackListener;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.TransKeyResultTask;
import kr.co.melnezo.app.PasswordValidator;
import kr.co.melnezo.app.ResponseHandlerTask;
import kr.co.melnezo.app.TransKeyPadMessageTask;
import kr.co.melnezo.app.CryptoHelper;
import kr.co.melnezo.app.ThreadLauncher;
import kr.co.melnezo.app.CertCheckRunnable;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.KeypadInputRunnable;
import kr.co.melnezo.app.KeypadHeightReporter;
import kr.co.melnezo.app.SecureFlagClearer;
import kr.co.melnezo.app.TransKeyPadSetupTask;
import kr.co.melnezo.app.TransKeyPadRunnable;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.EncryptedPayload;
import kr.co.melnezo.app.ClearSecureFlagTask;
import kr.co.melnezo.app.SessionManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class EBZSMTransKeyPad extends FrameLayout implements ITransKeyActionListener, ITransKeyActionListenerEx, ITransKeyCallbackListener {

	/**
	 * Set from the constructor's Context by a cast, so constructing this view with a Context that
	 * is not an Activity throws ClassCastException.
	 */
	private Activity activity;
	/**
	 * Null until initKeypad or startKeypad runs, and replaced by a new controller on every call to
	 * either. cancel and input use it without a null check, so they rely on a keypad having been
	 * set up first.
	 */
	private TransKeyCtrl transKeyCtrl;
	/**
	 * Fetched in initView; sendResult fetches it again if it is null.
	 */
	private SessionManager session;

	private final static String KEY_SECURE_MODE = FaceprintLoader.decodeText("");
	private final static String KEY_MODE_TYPE = AuthenticatorInfoContext.decodeXor("");
	private final static String KEY_PAD_TYPE = FaceprintLoader.decodeText("");
	private final static String KEY_ERROR_TAG = AuthenticatorInfoContext.decodeXor("");

	/**
	 * Appears only in initKeypad's log line; startKeypad works out its own keyRandomType from the
	 * parameters.
	 */
	private final static int DEFAULT_KEYPAD_MODE = 5;

	// Keypad id
	private String keypadId;

	public boolean dialogShown = false;

	/**
	 * Public so outside code can read or set it; done and cancel reset it to false.
	 */
	public boolean processing = false;

	private int lastLength = 0;


	/**
	 * Maximum input length given to the keypad. startKeypad resets it to MAX_INPUT_LENGTH and then
	 * lets the parameters override it. input finishes the keypad as soon as the typed length
	 * reaches this value.
	 */
	private int expectedLength = 0;
	/**
	 * Read from the parameters under resultKey. When it is 1, sendResult or processSignedResult
	 * validates the payload once and sets it to -1, so each setting of 1 causes at most one
	 * validation. startKeypad leaves it unchanged when the key is absent, so a value can carry
	 * over from an earlier call.
	 */
	private int retryFlag;

	/**
	 * JSON key names decoded when each instance is built. idKey is used both to read the keypad id
	 * from the parameters and to write it into results; hashKey and actionKey name the masked-text
	 * and key entries in sendResult.
	 */
	private String idKey 		= FaceprintLoader.decodeText("");
	private String actionKey 	= FaceprintLoader.decodeText("");
	private String hashKey 		= AuthenticatorInfoContext.decodeXor("");
	private String valueKey 	= FaceprintLoader.decodeText("");

	/**
	 * Receives every result. It is replaced by startKeypad or setCallbackContext, and checked for
	 * null before most sends.
	 */
	private CallbackContext callbackContext;

	/**
	 * Chooses the branch taken in done, cancel, handleIntentResult, processSignedResult and
	 * sendCancelResult; it is compared against decoded constants.
	 */
	private String action;

	/**
	 * Passed to CertificateManager.findCertificate to look up the signing certificate. Changing it
	 * from one non-empty value to another resets the manager's call count.
	 */
	private String userKey;
	/**
	 * errorCode and extraData are echoed back in results. errorCode also selects multi-part
	 * signing in processSignedResult.
	 */
	private String errorCode;
	private String extraData;
	/**
	 * The data to be signed. charset encodes it for KSSign; two branches of processSignedResult
	 * overwrite charset before signing.
	 */
	private String inputData;
	private String charset;

	/**
	 * The certificate passed to startKeypad. It is kept for signing after the keypad completes.
	 */
	private KSCertificate certificate;
	/**
	 * Set to null at every startKeypad. handleIntentResult reads the key into a local variable of
	 * the same name, which shadows this field and does not write it.
	 */
	public byte[] secureKey;

	private int attemptCount = 0;
	private CordovaWebView webView;
	private CertificateManager certManager;

	/**
	 * Makes onMeasure post the height report only once per keypad; startKeypad clears it.
	 */
	private boolean layoutPosted = false;

	// Accessors used by the keypad's helper tasks
	public static String getPadTag(EBZSMTransKeyPad pad) {
		// Several accessors return the same field under different names: hashKey here and in
		// getFirstResetKey, actionKey in getKeypadTag and getSecondResetKey, resultKey in
		// getAuthKey and getCodeKey, and callbackContext in getCallbackContext and
		// getResultContext.
		return pad.hashKey;
	}

	public static Activity getActivity(EBZSMTransKeyPad pad) {
		return pad.activity;
	}

	public static TransKeyCtrl getTransKeyCtrl(EBZSMTransKeyPad pad) {
		return pad.transKeyCtrl;
	}

	public static String getKeypadTag(EBZSMTransKeyPad pad) {
		return pad.actionKey;
	}

	public static CallbackContext getCallbackContext(EBZSMTransKeyPad pad) {
		return pad.callbackContext;
	}

	public static CordovaWebView getWebView(EBZSMTransKeyPad pad) {
		return pad.webView;
	}

	/**
	 * Lets a helper task send the cancel JSON that fits the current action.
	 */
	public static void invokeCancelResult(EBZSMTransKeyPad pad) {
		pad.sendCancelResult();
	}

	public static void sendResultToContext(EBZSMTransKeyPad pad, CallbackContext callbackContext, JSONObject result) {
		pad.sendPluginResult(callbackContext, result);
	}

	public static String getAuthKey(EBZSMTransKeyPad pad) {
		return pad.resultKey;
	}

	public static String getCodeKey(EBZSMTransKeyPad pad) {
		return pad.resultKey;
	}

	public static String getFirstResetKey(EBZSMTransKeyPad pad) {
		return pad.hashKey;
	}

	public static String getSecondResetKey(EBZSMTransKeyPad pad) {
		return pad.actionKey;
	}

	public static CallbackContext getResultContext(EBZSMTransKeyPad pad) {
		return pad.callbackContext;
	}

	public static Context getContext(EBZSMTransKeyPad pad) {
		return pad.activity;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (transKeyCtrl != null && transKeyCtrl.isShown() && !layoutPosted) {
			layoutPosted = true;
			new Handler().post(new KeypadHeightReporter(this));
		}
	}

	public EBZSMTransKeyPad(Context context) {
		super(context);

		// The cast throws ClassCastException for a non-Activity context before initView runs.
		this.activity = (Activity) context;
		initView();
	}

	public EBZSMTransKeyPad(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.activity = (Activity) context;
		initView();
	}

	/**
	 * A field initializer declared below the constructors still runs before their bodies, right
	 * after super(), so resultKey is set before initView and before any startKeypad call.
	 */
	private String resultKey = AuthenticatorInfoContext.decodeXor("");

	private void initView() {
		// attachToRoot is true, so the layout's views become children of this FrameLayout. The
		// findViewById calls in initKeypad and startKeypad depend on that.
		LayoutInflater.from(activity).inflate(R.layout.layout_transkeypad, this, true);

		session = SessionManager.getInstance();
	}

	public boolean isKeypadShown() {
		return this.transKeyCtrl != null && this.transKeyCtrl.isShown();
	}

	public void dismissKeypad() {
		try {
			// Only a keypad that is showing is cancelled and cleared. Any exception is logged and
			// not passed on to the caller.
			if (transKeyCtrl != null && transKeyCtrl.isShown()) {
				logMessage(AuthenticatorInfoContext.decodeXor(""));
				transKeyCtrl.cancel();
				transKeyCtrl.ClearAllData();
			}
		} catch (Exception e) {
			Logger2.log(getClass().getSimpleName(), FaceprintLoader.decodeText(""), e);
		}
	}

	/**
	 * Default maximum input length when the parameters give none.
	 */
	public static final int MAX_INPUT_LENGTH = 30;

	public void setCallbackContext(CallbackContext callbackContext) {
		this.callbackContext = callbackContext;
	}

	/**
	 * Sets up a controller with the capture and device-check options but no keyboard type, length
	 * or listeners, and does not show it. startKeypad builds its own controller, so this one is
	 * replaced at the next startKeypad.
	 */
	public void initKeypad() {
		try {
			FrameLayout keypadContainerDGB = (FrameLayout)this.findViewById(R.id.keypadContainerDGB);

			EditText editTextDGB = (EditText)this.findViewById(R.id.editTextDGB);
			HorizontalScrollView keyscrollDGB = (HorizontalScrollView)this.findViewById(R.id.keyscrollDGB);
			LinearLayout keylayoutDGB = (LinearLayout)this.findViewById(R.id.keylayoutDGB);

			ImageButton clearallDGB = (ImageButton)this.findViewById(R.id.clearallDGB);

			RelativeLayout keypadBallonDGB = (RelativeLayout)this.findViewById(R.id.keypadBallonDGB);

			this.transKeyCtrl = new TransKeyCtrl(this.activity);

			Intent intent = new Intent(this.activity, TransKeyActivity.class);
			intent.putExtra(FaceprintLoader.decodeText(""), EBZSMIntro.isBlockCapture);
			// The two device-check extras get 1 or 0 depending on DeviceCheckManager.initialized.
			if(DeviceCheckManager.initialized) {
				intent.putExtra(AuthenticatorInfoContext.decodeXor(""), 1);
				intent.putExtra(FaceprintLoader.decodeText(""), 1);
			} else {
				intent.putExtra(AuthenticatorInfoContext.decodeXor(""), 0);
				intent.putExtra(FaceprintLoader.decodeText(""), 0);
			}

			//옵션설정
			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), true);
			intent.putExtra(FaceprintLoader.decodeText(""), false);
			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), false);

			// Ties the controller to the views of the inflated layout; a missing view id surfaces
			// through the catch below.
			this.transKeyCtrl.init(intent, keypadContainerDGB, editTextDGB, keyscrollDGB, keylayoutDGB, clearallDGB, keypadBallonDGB);

			logMessage(FaceprintLoader.decodeText("") + this.transKeyCtrl + AuthenticatorInfoContext.decodeXor("")  + DEFAULT_KEYPAD_MODE);

		} catch (Exception e) {
			// On failure the stack trace is printed and transKeyCtrl may hold a controller that
			// was never initialised.
			e.printStackTrace();
		}
	}

	/**
	 * Asks the controller to complete as though the user had finished; the outcome arrives through
	 * done.
	 */
	public void finishKeypad() {
		if (transKeyCtrl != null) {
			this.transKeyCtrl.done();
		}
	}

	@Override
	public void done(Intent data) {
		logMessage(AuthenticatorInfoContext.decodeXor("") + this.action);
		// The state is reset and the secure-flag task is posted before the null check, so they
		// also run when data is null.
		this.processing = false;
		this.activity.runOnUiThread(new SecureFlagClearer(this));

		if (data == null) return;

		// Finish if any error/cancel
		int errcode = data.getIntExtra(FaceprintLoader.decodeText(""), 0);
		// An error code of 0 is sent down the cancel path with the same Intent, which then builds
		// its own result.
		if (errcode == 0) {
			cancel(data);
			return;
		}

        if (AuthenticatorInfoContext.decodeXor("").equals(this.action)) {
        	String result = data.getStringExtra(FaceprintLoader.decodeText(""));

        	Logger2.log(AuthenticatorInfoContext.decodeXor(""), FaceprintLoader.decodeText(""));
        	// Both extras must be present. If either is missing the state is only logged, and the
        	// JavaScript side gets no result for this completion.
        	if (data.hasExtra(AuthenticatorInfoContext.decodeXor("")) && data.hasExtra(FaceprintLoader.decodeText(""))) {
        		logMessage(AuthenticatorInfoContext.decodeXor("") + this.attemptCount);

        		int length = data.getIntExtra(FaceprintLoader.decodeText(""), 0);
        		String key = data.getStringExtra(AuthenticatorInfoContext.decodeXor(""));

        		// session.accountNo is the same value startKeypad gave the keypad in non-signing
        		// mode, and it travels into the result as the hash.
        		sendResult(data, length, key, this.session.accountNo);

			} else {
				logMessage(FaceprintLoader.decodeText("") + data.hasExtra(AuthenticatorInfoContext.decodeXor("")) + FaceprintLoader.decodeText("") + data.hasExtra(AuthenticatorInfoContext.decodeXor("")));
			}

		} else {
			// Handle result based on current action type
			handleIntentResult(data);
		}
	}

	@Override
	public void cancel(Intent data) {
		// Typed data is cleared and the secure flag is removed before any result goes out.
		this.processing = false;
		this.transKeyCtrl.ClearAllData();
		this.activity.runOnUiThread(new ClearSecureFlagTask(this));

		// For this action the caller gets a fixed failure object: status -1, the stored errorCode
		// and extraData, and empty strings for the two output entries.
		if (FaceprintLoader.decodeText("").equals(this.action)) {
			try {
				JSONObject result = new JSONObject();
				result.put(AuthenticatorInfoContext.decodeXor(""), -1);
				result.put(FaceprintLoader.decodeText(""), this.errorCode);
				result.put(AuthenticatorInfoContext.decodeXor(""), this.extraData);
				result.put(FaceprintLoader.decodeText(""), "");
				result.put(AuthenticatorInfoContext.decodeXor(""), "");
				if (this.callbackContext != null) {
					sendPluginResult(this.callbackContext, result);
				}

			} catch (JSONException e) {
				Log.e(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
			}
			return;
		}

		// For other actions the typed length is still reported, but the key is empty. sendResult
		// therefore forces the hash and the masked text to empty strings.
		sendResult(data, data.getIntExtra(FaceprintLoader.decodeText(""), 0), "", "");
	}

	@Override
	public void input(int length) {
		try {
			JSONObject result = new JSONObject();

			result.put(FaceprintLoader.decodeText(""), this.keypadId);
			result.put(AuthenticatorInfoContext.decodeXor(""), Integer.toString(length));

			// The local named minLength holds the controller's current input length, not a
			// minimum.
			int minLength = this.transKeyCtrl.getInputLength();
			if (webView != null) {
				String resultText = FaceprintLoader.decodeText("") + result.toString() + AuthenticatorInfoContext.decodeXor("");
				webView.loadUrl(resultText);
			}

			// Finishes automatically at the full length. For example, with expectedLength 6, the
			// sixth key makes getInputLength return 6 and done() completes the keypad.
			if (this.expectedLength == minLength) {
				logMessage(FaceprintLoader.decodeText("") + this.retryFlag);
				this.transKeyCtrl.done();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendResult(Intent data, int length, String key, String hash) {
		try {
			logMessage(FaceprintLoader.decodeText("") + AuthenticatorInfoContext.decodeXor(""));

			// An empty key forces the hash to empty too, so a cancelled or empty entry never
			// reports the account value.
			if (TextUtils.isEmpty(key)) hash = "";

			String tagString = FaceprintLoader.decodeText("");

			JSONObject result = new JSONObject();
			result.put(this.idKey, this.keypadId);

			StringBuffer sb = new StringBuffer();
			// Builds a mask with one decoded character per typed character; a length of 4 gives
			// four copies.
			for (int i = 0; i < length; i++	) {
				sb.append(AuthenticatorInfoContext.decodeXor(""));
			}

			if (session == null) {
				session = SessionManager.getInstance();
			}

			// hashKey gets the mask unless both key and hash are empty; actionKey and tagString
			// carry the key and hash as they are.
			if (TextUtils.isEmpty(key) && TextUtils.isEmpty(hash)) {
				result.put(this.hashKey, "");
			} else {
				result.put(this.hashKey, sb.toString());
			}

			result.put(this.actionKey, key);
			result.put(tagString, hash);

			PasswordValidator passwordValidator = new PasswordValidator();
			// One-time check: the flag is set to -1 before validating, so a later call skips it
			// unless startKeypad sets it to 1 again.
			if (this.retryFlag == 1) {
				this.retryFlag = -1;

				EncryptedPayload payload = new EncryptedPayload(data);
				byte[] resultData = payload.getPayload();
				int validateResult = passwordValidator.validatePassword(new String(resultData));
				result.put(this.resultKey, validateResult);
			}
			// The result is delivered on the UI thread by TransKeyResultTask, together with the
			// validator. On an exception nothing is sent.
			this.activity.runOnUiThread(new TransKeyResultTask(this, result, passwordValidator));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(FaceprintLoader.decodeText(""), e.toString());
		}
	}

	// Start keypad with parameters
	public void startKeypad(String action, CordovaWebView webView, CallbackContext callbackContext, KSCertificate user, boolean blockSecurity, String params)
	{
		try {
			// Each call builds a new controller; the previous one is dropped without ClearAllData
			// here.
			this.transKeyCtrl = new TransKeyCtrl(this.activity);

			Intent intent = new Intent(this.activity, TransKeyActivity.class);

			// Cleared so that onMeasure reports the height of this new keypad.
			this.layoutPosted = false;
			//reset
			secureKey = null;
			certManager = CertificateManager.getInstance();

			// These three fields are read by every later callback, so they must be set before the
			// keypad is shown.
			this.action = action;
			this.webView = webView;
			this.callbackContext = callbackContext;
			Logger2.log(getClass().getSimpleName(), AuthenticatorInfoContext.decodeXor("") + action + FaceprintLoader.decodeText("") + params);

			// This local shadows the session field for the rest of the method.
			SessionManager session = SessionManager.getInstance();

			// params must be a JSON object. A JSONException, or a NumberFormatException from the
			// parseInt calls below, goes to the outer catch: the keypad is not shown and no result
			// is sent.
			JSONObject jsonObj = new JSONObject(params);

			//기본 최대값 설정
			this.expectedLength = MAX_INPUT_LENGTH;
			int keyRandomType = 0;
			String textColor = AuthenticatorInfoContext.decodeXor("");
			String textData;
			byte[] signData;

			this.attemptCount = 0;

			// For this action up to four optional values are copied. Absent keys leave the earlier
			// call's values in place.
			if (FaceprintLoader.decodeText("").equals(action)) {
				if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
					this.inputData = jsonObj.optString(FaceprintLoader.decodeText(""));
				}

				if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
					this.extraData = jsonObj.optString(FaceprintLoader.decodeText(""));
				}

				if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
					this.errorCode = jsonObj.optString(FaceprintLoader.decodeText(""));
				}

				if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
					this.charset = jsonObj.optString(FaceprintLoader.decodeText(""));
				}

				this.certificate = user;
			} else {
				if (AuthenticatorInfoContext.decodeXor(""   ).equals(action) || FaceprintLoader.decodeText("").equals(action)) {
					if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
						this.inputData = jsonObj.optString(FaceprintLoader.decodeText(""));
					}

					if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
						this.extraData = jsonObj.optString(FaceprintLoader.decodeText(""));
					}

					if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
						String newUserKey = jsonObj.optString(FaceprintLoader.decodeText(""));

						// A different user key than before resets the certificate manager's call count
						if (this.userKey != null && this.userKey.length() > 0 && !newUserKey.equals(this.userKey)) {
							CertificateManager.getInstance().resetCallCount();
						}
						this.userKey = newUserKey;
					}
				} else if (AuthenticatorInfoContext.decodeXor("").equals(this.action)) {
					this.certificate = user;
					user = null;
				}
			}

			int mode = 0;

			if (jsonObj.has(FaceprintLoader.decodeText(""))) {
				mode = Integer.parseInt(jsonObj.getString(AuthenticatorInfoContext.decodeXor("")));
			}

			// Modes 0 and 2 map to 5 and modes 1 and 3 map to 4; any other number passes through
			// unchanged, so 7 gives 7.
			switch (mode) {
				case 0:
					keyRandomType = 5;
					break;
				case 1:
					keyRandomType = 4;
					break;
				case 2:
					keyRandomType = 5;
					break;
				case 3:
					keyRandomType = 4;
					break;
				default:
					keyRandomType = mode;
					break;
			}

			// keypadId changes only when the parameters carry it; otherwise the previous call's id
			// is reused in results.
			if (jsonObj.has(idKey)) {
				this.keypadId = jsonObj.getString(idKey);
				logMessage(FaceprintLoader.decodeText("") + this.keypadId);
			}

			if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
				this.expectedLength = Integer.parseInt(jsonObj.getString(FaceprintLoader.decodeText("")));
			}

			int minLength = 0;
			if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
				minLength = Integer.parseInt(jsonObj.getString(FaceprintLoader.decodeText("")));
			}

			// Each branch maps the value to itself, so keyboardType always ends up equal to
			// targetKeyboard.
			int targetKeyboard = 1;
			if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
				targetKeyboard = Integer.parseInt(jsonObj.getString(FaceprintLoader.decodeText("")));
			}

			int keyboardType = 1;

			if(targetKeyboard == 0) {
				keyboardType = 0;
			} else if(targetKeyboard == 1) {
				keyboardType = 1;
			} else if(targetKeyboard == 2) {
				keyboardType = 2;
			} else {
				keyboardType = targetKeyboard;
			}

			if (jsonObj.has(AuthenticatorInfoContext.decodeXor(""))) {
				this.attemptCount = Integer.parseInt(jsonObj.getString(FaceprintLoader.decodeText("")));
			}

			if(jsonObj.has(this.resultKey)) {
				this.retryFlag = Integer.valueOf(jsonObj.getString(this.resultKey));
			}

			// A certificate overrides the parameters and forces key type 5 and keyboard type 1.
			if (user != null) {
				keyRandomType = 5;
				keyboardType = 1;
			}

			// Only type 5 can become 6. Mode 0 or 2, or a certificate, can reach 6 when the
			// operation mode matches; mode 1 stays 4.
			if (AuthenticatorInfoContext.decodeXor("").equals(action) && jsonObj.has(FaceprintLoader.decodeText(""))) {
				if (keyRandomType == 5){
					String operationMode = jsonObj.getString(FaceprintLoader.decodeText(""));
					if (AuthenticatorInfoContext.decodeXor("").equals(operationMode)) {
						keyRandomType = 6;
					}
				}
			}

			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), keyRandomType);
			intent.putExtra(FaceprintLoader.decodeText(""), keyboardType);

			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), textColor);
			intent.putExtra(FaceprintLoader.decodeText(""), this.expectedLength);
			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), "");
			intent.putExtra(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor(""));
			intent.putExtra(FaceprintLoader.decodeText(""), true);
			// The minimum length extra is set only when it is positive, so the controller's own
			// default applies otherwise.
			if(minLength > 0)
				intent.putExtra(AuthenticatorInfoContext.decodeXor(""), minLength);
			intent.putExtra(FaceprintLoader.decodeText(""), 20);
			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), 1);

			//전자서명모드일경우
			if (user != null)
			{
				// In signing mode the random bytes are created once, as 20 random digits, and kept
				// in the session. processSignedResult reads the same session.signData for
				// checkBytePwd_T and signing, so it must match what the keypad received.
				logMessage(FaceprintLoader.decodeText("") + session.signData);

				if (session.signData == null) {
					session.signData = AppUtils.randomDigits(20).getBytes();
				}

				signData = session.signData;

				intent.putExtra(AuthenticatorInfoContext.decodeXor(""), signData);
				logMessage(FaceprintLoader.decodeText("") + AuthenticatorInfoContext.decodeXor("") + session.signData);
			} else {
				logMessage(FaceprintLoader.decodeText(""));

				// In non-signing mode a 16-digit value is created once per session. It is passed
				// to the keypad here, and done later reports it as the hash.
				if (session.accountNo == null) {
					logMessage(AuthenticatorInfoContext.decodeXor(""));
					session.accountNo = AppUtils.randomDigits(16);
				}

				textData = session.accountNo;
				signData = textData.getBytes();
				intent.putExtra(FaceprintLoader.decodeText(""), signData);
				logMessage(AuthenticatorInfoContext.decodeXor("") + FaceprintLoader.decodeText("") + signData);
			}

			boolean isBGViewImage = false;

			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), isBGViewImage);
			intent.putExtra(FaceprintLoader.decodeText(""), EBZSMIntro.isBlockCapture);
			if(DeviceCheckManager.initialized) {
				intent.putExtra(AuthenticatorInfoContext.decodeXor(""), 1);
				intent.putExtra(FaceprintLoader.decodeText(""), 1);
			} else {
				intent.putExtra(AuthenticatorInfoContext.decodeXor(""), 0);
				intent.putExtra(FaceprintLoader.decodeText(""), 0);
			}
			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), true);
			intent.putExtra(FaceprintLoader.decodeText(""), false);
			intent.putExtra(AuthenticatorInfoContext.decodeXor(""), false);

			// Looked up through the layout inflated in initView; this needs the same view ids
			// initKeypad uses.
			FrameLayout keypadContainerDGB = (FrameLayout)this.findViewById(R.id.keypadContainerDGB);

			EditText editTextDGB = (EditText)this.findViewById(R.id.editTextDGB);
			HorizontalScrollView keyscrollDGB = (HorizontalScrollView)this.findViewById(R.id.keyscrollDGB);
			LinearLayout keylayoutDGB = (LinearLayout)this.findViewById(R.id.keylayoutDGB);

			ImageButton clearallDGB = (ImageButton)this.findViewById(R.id.clearallDGB);

			RelativeLayout keypadBallonDGB = (RelativeLayout)this.findViewById(R.id.keypadBallonDGB);

			this.transKeyCtrl.init(intent, keypadContainerDGB, editTextDGB, keyscrollDGB, keylayoutDGB, clearallDGB, keypadBallonDGB);
			// All three listeners are set after init and before showKeypad, so every callback from
			// this keypad reaches this view.
			this.transKeyCtrl.setTransKeyListener(EBZSMTransKeyPad.this);
			this.transKeyCtrl.setTransKeyListenerEx(EBZSMTransKeyPad.this);
			this.transKeyCtrl.setTransKeyListenerCallback(EBZSMTransKeyPad.this);

			this.transKeyCtrl.showKeypad(keyRandomType);
			logMessage(FaceprintLoader.decodeText("") + this.transKeyCtrl + AuthenticatorInfoContext.decodeXor("") + keyRandomType);

			try {
				if (this.handler != null) {
					// Removing first leaves a single pending hideTask even when startKeypad is
					// called again within a second.
					this.handler.removeCallbacks(this.hideTask);
					this.handler.postDelayed(this.hideTask, 1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
}
		catch (Exception e) {
			// State assigned before the failure stays in the fields, and the caller receives no
			// result.
			e.printStackTrace();
		}
	}

	// Handle intent result
	private void handleIntentResult(Intent intent) {
		if (intent == null) return;

		logMessage(AuthenticatorInfoContext.decodeXor("") + intent.hasExtra(FaceprintLoader.decodeText("")));
		// Without the encrypted-data extra nothing happens and no result is sent.
		if (intent.hasExtra(AuthenticatorInfoContext.decodeXor(""))) {
			logMessage(FaceprintLoader.decodeText(""));
			// Get encrypted raw data
			String encData = intent.getStringExtra(AuthenticatorInfoContext.decodeXor(""));
			// Get SecureKey
			byte[] secureKey = intent.getByteArrayExtra(FaceprintLoader.decodeText(""));

			logMessage(AuthenticatorInfoContext.decodeXor(""));

			// The cipher takes the secure key returned by the keypad. Both the PBKDF2 form and the
			// plain decryption are taken from the same encrypted string.
			TransKeyCipher transKeyCipher = new TransKeyCipher(AuthenticatorInfoContext.decodeXor(""));

			transKeyCipher.setSecureKey(secureKey);

			String pbkdf2EncryptData = transKeyCipher.getPBKDF2DataEncryptCipherData(encData);
			logMessage(FaceprintLoader.decodeText(""));

			String plainData = transKeyCipher.getDecryptCipherDataOld(encData);
			logMessage(AuthenticatorInfoContext.decodeXor(""));

			// For this action the plain input is encrypted again with CryptoHelper and Base64
			// NO_WRAP and sent with the certificate's subject DN and expiry. Without a certificate
			// the caller gets an error instead.
			if (FaceprintLoader.decodeText("").equals(this.action)) {
				JSONObject result = new JSONObject();
				try {
					CryptoHelper cryptoHelper = CryptoHelper.createDefault();
					String encSecureKey = cryptoHelper.encryptRsa(cryptoHelper.getRandomKeyBytes());
					String encPlainData = Base64.encodeToString(cryptoHelper.encryptBytes(plainData.getBytes()), Base64.NO_WRAP);

					if (this.certificate != null) {
						String expireTime = this.certificate.getExpiredTime().replace(AuthenticatorInfoContext.decodeXor(""), "");

						result.put(FaceprintLoader.decodeText(""), this.certificate.getSubjectDn());
						result.put(AuthenticatorInfoContext.decodeXor(""), expireTime);
						result.put(FaceprintLoader.decodeText(""), encPlainData);
						result.put(AuthenticatorInfoContext.decodeXor(""), encSecureKey);

						if (this.callbackContext != null) {
							Logger2.log(FaceprintLoader.decodeText(""));

							sendPluginResult(this.callbackContext, result);
						}
					} else if (this.callbackContext != null) {
						this.callbackContext.error(AuthenticatorInfoContext.decodeXor(""));
					}
				} catch (JSONException e) {
					if (this.callbackContext != null) {
						this.callbackContext.error(FaceprintLoader.decodeText(""));
					}
				} catch (Exception e) {
					Logger2.log(getClass().getSimpleName(), AuthenticatorInfoContext.decodeXor(""), e);
					e.printStackTrace();
				}
			} else {
				// The PBKDF2 string is passed on as the secureKey argument; afterwards the raw key
				// bytes are removed with KSUtil.removeBytes.
				processSignedResult(intent, pbkdf2EncryptData, encData);

				// Remove secureKey
				KSUtil.removeBytes(secureKey);
			}
		}
	}

	// Handle signData based on action type
	private void processSignedResult(Intent data, String secureKey, String encData)
	{
		try {
			// The secureKey parameter holds the PBKDF2 string from handleIntentResult. Every
			// certificate call hex-decodes it with KSHex.decode and uses the session's signData as
			// the random.
			logMessage(AuthenticatorInfoContext.decodeXor("") + this.action);

			JSONObject result = new JSONObject();

			if (FaceprintLoader.decodeText("").equals(this.action)) {
				// Without a certificate a message is shown and no result reaches the caller.
				if (this.certificate == null) {
					showMessage(AppUtils.readCachedString(AuthenticatorInfoContext.decodeXor("")));
					return;
				}
				int success = -1;
				String certData = "";
				StringBuffer sb = new StringBuffer();

				byte[] random = SessionManager.getInstance().signData;

				// If the key file is missing, a setup task runs on the UI thread while success
				// stays -1 and certData stays empty; that failure result is still sent.
				if (!this.certificate.isKeyFileExist()) {
					this.activity.runOnUiThread(new TransKeyPadSetupTask(this));
				} else {
					boolean checkResult = KSCertificateManager.checkBytePwd_T(certificate, random, KSHex.decode(secureKey));
					if (checkResult) {
						success = 1;
						if (secureKey != null && secureKey.length() > 0 && random != null && random.length > 0) {
							// On a matching errorCode, inputData is URL-decoded and split.
							// String.split treats its argument as a regular expression. Each piece
							// is signed separately and the Base64 signatures are joined with the
							// delimiter, so three pieces give sig1, delimiter, sig2, delimiter,
							// sig3.
							if (this.errorCode != null && FaceprintLoader.decodeText("").equals(this.errorCode)) {
								String[] array = URLDecoder.decode(this.inputData, AuthenticatorInfoContext.decodeXor("")).split(FaceprintLoader.decodeText(""));
								String delimeter = AuthenticatorInfoContext.decodeXor("");
								int length = array.length;

								for (int i = 0; i < length; i++) {
									String str = array[i];

									try {
										logMessage(FaceprintLoader.decodeText("") + this.charset);

										byte[] signed = KSSign.cmsByteSign_T(this.certificate, str.getBytes(this.charset), random, KSHex.decode(secureKey));
										byte[] encoded = KSBase64.encode(signed);
										String temp = new String(encoded, AuthenticatorInfoContext.decodeXor(""));
										sb.append(temp);
										if (i != length - 1) {
											sb.append(delimeter);
										}
									} catch (KSException e) {
										Log.e(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
									}
								}
							} else {
								try {
									byte[] signed = KSSign.cmsByteSign_T(this.certificate, this.inputData.getBytes(this.charset), random, KSHex.decode(secureKey));
									byte[] encoded = KSBase64.encode(signed);
									sb.append(new String(encoded, FaceprintLoader.decodeText("")));
								} catch (KSException e) {
									Log.e(AuthenticatorInfoContext.decodeXor(""), FaceprintLoader.decodeText("") + e.toString());
								}
							}
						}

						// certData carries the Base64 form of getRandom_T, derived from the same
						// certificate, random and key.
						byte[] encoded = KSBase64.encode(KSCertificateManager.getRandom_T(certificate, random, KSHex.decode(secureKey)));
						String temp = new String(encoded);

						certData = temp;
					} else {
						success = -1;
						showCertError();
					}
				}

				result.put(AuthenticatorInfoContext.decodeXor(""), success);
				result.put(FaceprintLoader.decodeText(""), this.errorCode);
				result.put(AuthenticatorInfoContext.decodeXor(""), this.extraData);
				result.put(FaceprintLoader.decodeText(""), sb.toString());
				result.put(AuthenticatorInfoContext.decodeXor(""), certData);
			} else if (FaceprintLoader.decodeText("").equals(this.action)) {
				// If no certificate is found, a UI task runs and no result is sent.
				KSCertificate findCertificate = CertificateManager.getInstance().findCertificate(this.activity, this.userKey, AuthenticatorInfoContext.decodeXor(""));
				if (findCertificate == null) {
					this.activity.runOnUiThread(new TransKeyPadRunnable(this));
					return;
				}
				byte[] seedRandom = SessionManager.getInstance().signData;
				String signData = "";

				// A missing key file only posts a message task: the password check is skipped and
				// the method still goes on to sign.
				if (!findCertificate.isKeyFileExist()) {
					this.activity.runOnUiThread(new TransKeyPadMessageTask(this));
				} else {
					logMessage(FaceprintLoader.decodeText("") + findCertificate + AuthenticatorInfoContext.decodeXor("") + seedRandom);

					if (!KSCertificateManager.checkBytePwd_T(findCertificate, seedRandom, KSHex.decode(secureKey))) {
						showCertError();
						return;
					}
				}
				
				this.charset = AuthenticatorInfoContext.decodeXor("");

				try {
					byte[] signed = KSSign.cmsByteSign_T(findCertificate, this.inputData.getBytes(this.charset), seedRandom, KSHex.decode(secureKey));
					String encString = new String(KSBase64.encode(signed));
					signData = encString;

					result.put(FaceprintLoader.decodeText(""), 1);
					result.put(AuthenticatorInfoContext.decodeXor(""), this.userKey);
					result.put(FaceprintLoader.decodeText(""), signData);
					result.put(AuthenticatorInfoContext.decodeXor(""), this.extraData);
				} catch (KSException e) {
					Log.e(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
				}
			} else if (FaceprintLoader.decodeText("").equals(this.action)) {
				KSCertificate findCertificate = CertificateManager.getInstance().findCertificate(this.activity, this.userKey, AuthenticatorInfoContext.decodeXor(""));

				byte[] seedRandom = SessionManager.getInstance().signData;

				// A failed password check shows the certificate error and returns without sending
				// a result.
				if (!KSCertificateManager.checkBytePwd_T(findCertificate, seedRandom, KSHex.decode(secureKey))) {
					showCertError();
					return;
				}
				this.charset = FaceprintLoader.decodeText("");

				try {
					byte[] signData = KSSign.cmsByteSign_T(findCertificate, this.inputData.getBytes(this.charset), seedRandom, KSHex.decode(secureKey));
					String encSignData = new String(KSBase64.encode(signData));
					byte[] encRandom = KSBase64.encode(KSCertificateManager.getRandom_T(findCertificate, seedRandom, KSHex.decode(secureKey)));
					String encRandomStr = new String(encRandom);

					// The result for this action includes the PBKDF2 string itself, next to the
					// signature and the Base64 random.
					result.put(AuthenticatorInfoContext.decodeXor(""), secureKey);
					result.put(FaceprintLoader.decodeText(""), 1);
					result.put(AuthenticatorInfoContext.decodeXor(""), encSignData);
					result.put(FaceprintLoader.decodeText(""), this.extraData);
					result.put(AuthenticatorInfoContext.decodeXor(""), encRandomStr);
				} catch (JSONException e) {
					Log.e(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
				} catch (KSException e) {
					Log.e(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
				}
			}

			PasswordValidator passwordValidator = new PasswordValidator();
			// The same one-time validation as in sendResult, applied to this result.
			if (this.retryFlag == 1) {
				this.retryFlag = -1;

				EncryptedPayload payload = new EncryptedPayload(data);
				byte[] resultData = payload.getPayload();
				int validateResult = passwordValidator.validatePassword(new String(resultData));
				result.put(this.resultKey, validateResult);
			}

			this.activity.runOnUiThread(new ResponseHandlerTask(this, result, passwordValidator));
		} catch (UnsupportedEncodingException e) {
			Logger2.log(FaceprintLoader.decodeText(""), AuthenticatorInfoContext.decodeXor(""), e);
		} catch (IOException e) {
			Log.e(FaceprintLoader.decodeText(""), e.getMessage());
		} catch (JSONException e) {
			Log.e(AuthenticatorInfoContext.decodeXor(""), e.getMessage());
		} catch (KSException e) {
			Log.e(FaceprintLoader.decodeText(""), e.getMessage());
		}
	}

	//인증서 에러
	private void showCertError() {
		// Builds a handler on the main looper, so it can be called from any thread and the error
		// UI still runs on the UI thread.
		Handler handler = new Handler(this.activity.getMainLooper());
		handler.post(new CertCheckRunnable(this));
	}

	//에러 메세지
	private void showMessage(String msg) {
		Handler handler = new Handler(this.activity.getMainLooper());
		handler.post(new KeypadInputRunnable(this, msg));
	}

	/**
	 * Bound to the looper of the thread that built this view; startKeypad uses it to schedule
	 * hideTask.
	 */
	public Handler handler = new Handler();

	///////////////////////////////////////////////////////////////////////////////
	// TransKeyAction Listener Implementation
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void maxTextSizeCallback() {
		// The length-limit callbacks only log; the limits are enforced by the controller itself.
		logMessage(AuthenticatorInfoContext.decodeXor(""));
	}

	@Override
	public void minTextSizeCallback() {
		logMessage(FaceprintLoader.decodeText(""));
	}

	/**
	 * Scheduled by startKeypad one second after the keypad is shown.
	 */
	public Runnable hideTask = new ThreadLauncher(this);

	///////////////////////////////////////////////////////////////////////////////
	// Private Function
	///////////////////////////////////////////////////////////////////////////////

	private void logMessage(String message) {
		Logger2.log(getClass().getSimpleName(), message);
	}

	// Send plugin result
	private void sendPluginResult(CallbackContext callbackContext, JSONObject result) {
		// A null result becomes an empty object, so the caller always gets a JSON string.
		if (result == null) result = new JSONObject();
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, result.toString());
		// With keepCallback false this send finishes the callback, and Cordova's CallbackContext
		// ignores any later send on a finished callback, so the success call below has no further
		// effect.
		pluginResult.setKeepCallback(false);

		callbackContext.sendPluginResult(pluginResult);
		callbackContext.success(result.toString());

		Logger2.log(getClass().getSimpleName(), this.action + AuthenticatorInfoContext.decodeXor(""));
	}

	// Build cancel result based on action type
	private void sendCancelResult() {
		// Without a callback context nothing is sent.
		if (this.callbackContext == null) return;

		JSONObject result = new JSONObject();

		// Each action gets status -1 with its own set of entries. An action matching none of them
		// gets an empty object.
		try {
			if (AuthenticatorInfoContext.decodeXor("").equals(this.action)) {
				result.put(FaceprintLoader.decodeText(""), -1);
				result.put(AuthenticatorInfoContext.decodeXor(""), this.errorCode);
				result.put(FaceprintLoader.decodeText(""), this.extraData);
				result.put(AuthenticatorInfoContext.decodeXor(""), "");
				result.put(FaceprintLoader.decodeText(""), "");

			} else if (AuthenticatorInfoContext.decodeXor("").equals(this.action)) {
				result.put(FaceprintLoader.decodeText(""), -1);
				result.put(AuthenticatorInfoContext.decodeXor(""), this.userKey);
				result.put(FaceprintLoader.decodeText(""), "");
				result.put(AuthenticatorInfoContext.decodeXor(""), "");
			} else if (FaceprintLoader.decodeText("").equals(this.action)) {
				result.put(AuthenticatorInfoContext.decodeXor(""), "");
				result.put(FaceprintLoader.decodeText(""), -1);
				result.put(AuthenticatorInfoContext.decodeXor(""), "");
				result.put(FaceprintLoader.decodeText(""), "");
				result.put(AuthenticatorInfoContext.decodeXor(""), "");
			}
		} catch (JSONException e) {
			// After a JSONException the entries added so far are still sent.
			e.printStackTrace();
		}
		sendPluginResult(this.callbackContext, result);
	}
}

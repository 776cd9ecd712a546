/*
 * Runs one fingerprint check for a caller that starts this activity with a request code and a
 * ResultReceiver. onCreate reads the intent extras, checks the device and enrolled fingerprints,
 * optionally swaps in a caller-supplied key alias, then calls doProcess, which calls startAuth.
 * startAuth prepares an HMAC-SHA256 Mac from a keystore key, creating the key if it is missing,
 * and shows FingerprintAuthenticationDialogFragment with that Mac as its CryptoObject. The dialog
 * calls back into onOk, onCancel or onLockout. Each outcome becomes a "resultCode" bundle that
 * doFinish sends once through the receiver before finishing the activity: 0 carries the MAC bytes,
 * 1 means cancel, -1 a generic error, -2 a key or MAC failure, -3 key not found, 243 lockout and
 * 244 key creation failure.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.asm.utility.ASMUtility;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

/**
 * The activity is the FingerPrintInterface listener for the dialog fragment. Its fields carry
 * state across the steps of one authentication: the key alias, the Mac, the retry flag and the
 * receiver.
 */
public class FingerMainActivity extends ASMSuperProcessorActivity implements FingerPrintInterface {

	private final String CLASS_NAME = "FingerMainActivity";
	/** Alias for our key in the Android Key Store */
	private String KEY_NAME = "RAON_MFiNGER_WARP";
	private final String DIALOG_FRAGMENT_TAG = "myFragment";
	/**
	 * This fixed text is the input that onOk signs with the fingerprint-unlocked Mac. The caller
	 * receives the resulting HMAC bytes, not this text.
	 */
	private final String MESSAGE = "secret message11";
	private KeyStore mKeyStore;
	private KeyGenerator mKeyGenerator;
	private FingerprintManager mFingerprintManager;
	private KeyguardManager mKeyguardManager;
	/**
	 * Set and initialised by initCipher, then wrapped in the CryptoObject handed to the dialog.
	 * After the fingerprint is accepted, onOk uses the same instance, so it must not be replaced
	 * between showing the dialog and calling onOk.
	 */
	private Mac mMac;
	/**
	 * Holds the HMAC-SHA256 output of MESSAGE, 32 bytes, produced in onOk. It is sent back under
	 * the success result.
	 */
	byte[] mEncryptedMessage;
	/** Command : Request**/
	int mCurrentRequest = -1;
	/** 인증 실패 여부  **/
	private boolean mIsAuthFail = false;

	Button okButton;
	Button deleteKeyButton;

	/** * Agent 와 Main Activitiy 간의 결과 전달을 위한 types */
	private ResultReceiver mResultReceiver = null;

	/* on screen list */
	private String[] mOnScreenList = null;

	/**
	 * A new fragment is built on each startAuth call. doFinish clears this field, so later
	 * lifecycle callbacks such as onPause and onWindowFocusChanged skip it.
	 */
	private FingerprintAuthenticationDialogFragment mFragment;

	/**
	 * 세팅창에서 touch ID 가 사용 가능여부 확인.
	 *
	 * @param context
	 *
	 * @return 사용가능 : true, false
	 *
	 */
	private boolean isEnableOSFinger(Context context) {
		// Returns true only when the device runs API 23 or later, a FingerprintManager is
		// available and fingerprint hardware is detected. Enrolled fingerprints are checked
		// separately in onCreate.
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		boolean result = false;

		// The class-based getSystemService call and FingerprintManager exist only from API 23, so
		// older devices return false before reaching them.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
			return false;
		}

		FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);

		if (fingerprintManager != null) {
			OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
			if (fingerprintManager.isHardwareDetected()) {
				OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
				result = true;
			}
		}

		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

		// When the activity leaves the foreground while the dialog is showing, the dialog is
		// dismissed and the caller gets the cancel result 1. That result also finishes the
		// activity.
		if(mFragment != null && mFragment.isVisible()) {
			Dialog dialog = mFragment.getDialog();

			if(dialog == null || !dialog.isShowing()) {
				return;
			}

			mFragment.dismiss();
			onCancel();
		}

		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	@Override
	public void onResume() {
		super.onResume();
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	private void doProcess(){
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

		// 초기화
		mIsAuthFail = false;

		// Request codes 1 and 2 take the same path into startAuth. Any other value, including the
		// default -1 when "req" is absent, starts no authentication.
		switch(mCurrentRequest) {

			case 1:
				startAuth();
				break;
			case 2:
				startAuth();
				break;
		}

		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));

		/** * View 설정 */
		setContentView(this.getResourceId(DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("")));

		Intent myIntent = getIntent();
		if(myIntent == null) {
			OnePassLogger.w(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return;
		}

		// Three extras drive the flow: "req" selects the work, "receiver" is where doFinish
		// reports the result, and "onScreen" is passed on to the dialog as its on-screen list.
		mCurrentRequest 		= myIntent.getIntExtra("req", -1);
		mResultReceiver 		= (ResultReceiver) myIntent.getParcelableExtra("receiver");

		mOnScreenList = myIntent.getStringArrayExtra("onScreen");

		// Each failed precondition calls passError, which sends -1 and finishes the activity, and
		// then returns before any key or dialog work begins.
		if (!isEnableOSFinger(this)){
			OnePassLogger.w(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			this.passError();
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return;
		}

		mKeyguardManager = (KeyguardManager) getSystemService(DeregisterIn.e_5(""));
		if(mKeyguardManager == null) {
			OnePassLogger.w(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
			this.passError();
			OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

			return;
		}

		mFingerprintManager = (FingerprintManager)this.getSystemService(ASMAccessDlgSDKHelper.e(""));
		if(mFingerprintManager == null) {
			OnePassLogger.w(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			this.passError();
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return;
		}

		// custom ui theme
		setCustomTheme();

		// Setup the crypto object, key store
		try {
			// A KeyStore instance is kept for initCipher, createKey, deleteKey and onOk. It must
			// be loaded before its entries are read.
			mKeyStore = KeyStore.getInstance(DeregisterIn.e_5(""));
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")+ e.getMessage());
			this.passError();
		}

		// With no enrolled fingerprint the keystore key could not be unlocked, so the caller gets
		// -1 instead of a dialog.
		if (!mFingerprintManager.hasEnrolledFingerprints()) {
			OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
			this.passError();
			OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

			return ;
		}

		// The default alias is replaced only when the "aaid" bytes, decoded with the platform
		// charset, pass ASMUtility.isPrivateCertAuthnr and a "wrap_key" extra is present. Every
		// later keystore call then uses that alias.
		byte[] aaid = myIntent.getByteArrayExtra("aaid");
		if(null != aaid && ASMUtility.isPrivateCertAuthnr(new String(aaid))) {
			String wrapKey = myIntent.getStringExtra("wrap_key");
			if(null != wrapKey) {
				OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
				KEY_NAME = wrapKey;
			}
		}
		// Runs only after every check above has passed and the alias has been fixed.
		doProcess();

		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 * custom theme이 있다면 적용해주기 위해서의 메소드
	 */
	private void setCustomTheme() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		LayoutInflater inflat = (LayoutInflater) getSystemService(ASMAccessDlgSDKHelper.e(""));

		LinearLayout layout = null;
		// A positive layout id registered with OMSFingerPrintManager takes priority. Otherwise the
		// container layout named by FingerPrintInterfaceUI.resName_containerLayout is inflated, in
		// both cases only to read its background.
		if (OMSFingerPrintManager.GetFingerPrintLayout()>0) {
			layout = (LinearLayout) inflat.inflate(OMSFingerPrintManager.GetFingerPrintLayout(), null)
					.findViewById(getResourceId(ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")));
		} else {
			layout = (LinearLayout) inflat.inflate(this.getResourceId(DeregisterIn.e_5(""), FingerPrintInterfaceUI.resName_containerLayout), null)
					.findViewById(getResourceId(ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")));
		}


		if (layout != null) {
			Drawable bg = layout.getBackground();
			// The theme is switched only when the inflated layout's background is a plain
			// ColorDrawable whose color equals the parsed theme color. Any other background leaves
			// the theme unchanged.
			if( bg instanceof ColorDrawable) {
				ColorDrawable colordr = (ColorDrawable) bg;
				int color = colordr.getColor();

				Color.parseColor(ASMAccessDlgSDKHelper.e(""));
				int themeColor = Color.parseColor(DeregisterIn.e_5(""));

				if ( color == themeColor ) {
					this.setTheme(getResourceId(ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")));
				}
			}
		}
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 * Deletes the existing key from Keystore.
	 */
	public void deleteKey(){
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		try {
			// Loading with a null parameter initialises the keystore so that deleteEntry can act
			// on it. Any failure is reported as -1 through passError.
			mKeyStore.load(null);
			mKeyStore.deleteEntry(KEY_NAME);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")+ e.getMessage());
			this.passError();
		}
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 * in case of Authentication
	 */
	public void startAuth() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		// Fetched again so the fragment created below gets a current manager even when startAuth
		// is re-entered from onOk.
		mFingerprintManager = (FingerprintManager)this.getSystemService(ASMAccessDlgSDKHelper.e(""));

		try {
			mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, DeregisterIn.e_5(""));
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")+ e.getMessage());
			this.passError();
		}

		mFragment = new FingerprintAuthenticationDialogFragment();
		mFragment.setFingerprintManager(mFingerprintManager);

		// Before showing Finger Dialog, Should initialize the Mac with key
		int cipherID = initCipher();
		OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")+cipherID);

		// Example: on first use no key exists under the alias, so initCipher returns 1. createKey
		// makes the key, initCipher then returns 0, and the dialog is shown with the freshly
		// initialised Mac.
		switch(cipherID) {
			case 0:
				// 지문 인증
				OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
				mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mMac));
				mFragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
				mFragment.setOnScreenList(this.mOnScreenList);
				mFragment.setCancelable(false);
				mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
				break;
			case 1:
				// 키 생성
				if (!createKey()) {
					OnePassLogger.w(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
					OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
					return;
				}

				// 다시 지문 인증 UI를 띄움
				int cipherID2 = initCipher();
				if(cipherID2 != 0) {
					OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
					this.wrapKeyError();
					OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
					return ;
				}
				OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
				mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mMac));
				mFragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
				mFragment.setOnScreenList(this.mOnScreenList);
				mFragment.setCancelable(false);
				mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
				break;
			// Reached for -1 (device older than API 23) or 255 (an unexpected exception in
			// initCipher). Both become the -2 result.
			default:
				OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("") + cipherID);
				this.wrapKeyError();
				OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
				return;
		}

		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 * Initialize the {@link Mac} instance with the key created in the {@link #createKey()}
	 * method.
	 *
	 */
	private int initCipher() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		// Return codes of initCipher: -1 means the API is too old, 0 means the Mac is ready, 1
		// means the key is missing or unusable and should be created, and 255 means any other
		// exception.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			OnePassLogger.i(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return -1;
		}
		try {
			mKeyStore.load(null);
			mMac = Mac.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, ASMAccessDlgSDKHelper.e(""));
			SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
			// if key instance is null
			if(null == key) {
				OnePassLogger.w(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
				OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
				return 1;
			}

			// Binds the keystore key to the Mac. Because the key requires user authentication, the
			// Mac can only be used after the fingerprint dialog succeeds.
			mMac.init(key);
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return 0;
		} catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
				| NoSuchAlgorithmException | InvalidKeyException | ProviderException e) {
			// Keystore, certificate, key recovery, I/O, algorithm, invalid-key and provider
			// failures all map to 1, so startAuth tries to create the key again.
			OnePassLogger.e(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return 1;
		}

		catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("")+ e.getMessage());
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			// Anything outside the listed exceptions maps to 255, which startAuth turns into a -2
			// result.
			return 255;
		}
	}

	/** * 지문 인식 다이얼로그에서 정상적으로 지문 인증이 완료되었을 때 호출됨 */
	@Override
	public void onOk() {
		OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
		Intent rsltIntent = new Intent();

		Bundle rsltBundle = new Bundle();

		try {
			// The fingerprint success has unlocked the key, so finishing the Mac over the message
			// bytes yields the result sent back to the caller.
			mEncryptedMessage = mMac.doFinal(MESSAGE.getBytes());
		}
		catch (ProviderException e){
			OnePassLogger.e(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("")+ e.getMessage());

			// 오류 발생 시 키 삭제
			try {
				// On a provider failure the key under the current alias is removed, so the next
				// attempt finds no key and creates a new one.
				if (mKeyStore.containsAlias(KEY_NAME)){
					deleteKey();
				}
			}
			catch (Exception de){
				OnePassLogger.e(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("")+ e.getMessage());
				this.passError();
			}

			// With no request code, a failure is only logged and nothing is sent. Otherwise the
			// caller receives -2.
			if(mCurrentRequest == -1) {
				// 결과 전송하지 않음
			} else {
				rsltBundle.putInt("resultCode", -2);
				rsltIntent.putExtra("data", rsltBundle);
				mFragment = null;
				doFinish(rsltIntent);
			}

			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return;
		} catch (Exception e){
			OnePassLogger.e(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("")+ e.getMessage());
			// Other failures get one retry. The first sets mIsAuthFail and restarts startAuth if
			// the dialog is no longer visible; a second failure in the same run reports cancel,
			// result 1.
			if(mIsAuthFail) {
				OnePassLogger.i(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
				this.onCancel();
				OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
				return;
			} else {
				mIsAuthFail = true;
				if(null != mFragment) {
					if(!mFragment.isVisible()) {
						this.startAuth();
					}
				}
				OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
				return;
			}
		}

		// Success sends code 0 together with the MAC bytes, but only when a request code was
		// supplied.
		if(mCurrentRequest == -1) {
			// 결과 전송하지 않음
		} else {
			rsltBundle.putInt("resultCode", 0);
			rsltBundle.putByteArray(DeregisterIn.e_5(""), mEncryptedMessage);
			rsltIntent.putExtra("data", rsltBundle);
			doFinish(rsltIntent);
		}

		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/** * 사용자가 Dialog에서 "cancel" 버튼을 선택하였을 때 처리됨 */
	@Override
	public void onCancel() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		// 결과 Intent 구축
		Intent rsltIntent = new Intent();

		// 결과 값 세팅
		Bundle rsltBundle = new Bundle();
		// Result code 1 marks a user cancel. onPause also uses it when it dismisses the dialog.
		rsltBundle.putInt("resultCode", 1);
		rsltIntent.putExtra("data", rsltBundle);

		// 작업 종료
		doFinish(rsltIntent);
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	public void onClickCancel(View v) {
		onCancel();
	}

	/** * 사용자가 Dialog에서 "cancel" 버튼을 선택하였을 때 처리됨(오타로 인하여 onCancel() 메소드 사용을 권장한다) */
	public void dailogCancelEvent() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""),DeregisterIn.e_5(""));
		// 결과 Intent 구축
		Intent rsltIntent = new Intent();

		// 결과 값 세팅
		Bundle rsltBundle = new Bundle();
		// Sends the same result as onCancel, code 1.
		rsltBundle.putInt("resultCode", 1);
		rsltIntent.putExtra("data", rsltBundle);

		// 작업 종료
		doFinish(rsltIntent);
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""),DeregisterIn.e_5(""));
	}

	/** * 주어진 오류코드를 이용하여 에러처리 한다 * @param errCode 에러 코드 */
	@Override
	public void passError(int errCode) {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5("")+ errCode);

		// 결과 데이터 생성
		Intent rsltIntent = new Intent();

		// 결과 값 세팅
		Bundle rsltBundle = new Bundle();
		// Whatever code is given is sent unchanged. For example, createKey passes 244 and the
		// no-argument overload passes -1.
		rsltBundle.putInt("resultCode", errCode);
		rsltIntent.putExtra("data", rsltBundle);

		// 작업 종료
		doFinish(rsltIntent);
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/** * 주어진 오류코드를 이용하여 에러처리 한다 */
	public void passError(){
		// -1 is the generic failure used by every precondition check in onCreate and by the
		// keystore error paths.
		this.passError(-1);
	}

	/** * 인증 연속 실패 (Lockout) 인 경우 호출되며, 이에 따른 에러처리를 한다 */
	@Override
	public void onLockout(){
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

		// 결과 데이터 생성
		Intent rsltIntent = new Intent();

		// 결과 값 세팅
		Bundle rsltBundle = new Bundle();
		// 243 tells the caller that fingerprint use is locked out after repeated failures.
		rsltBundle.putInt("resultCode", 243);
		rsltIntent.putExtra("data", rsltBundle);

		// 작업 종료
		doFinish(rsltIntent);
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 * 잠금해제 자격증명을 wrap하지 못한 경우 에러처리를 한다 <BR>
	 */
	public void wrapKeyError(){
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));

		// 결과 데이터 생성
		Intent rsltIntent = new Intent();

		// 결과 값 세팅
		Bundle rsltBundle = new Bundle();
		// -2 covers failures to prepare or use the keystore key for the Mac.
		rsltBundle.putInt("resultCode", -2);
		rsltIntent.putExtra("data", rsltBundle);

		// 작업 종료
		doFinish(rsltIntent);
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 *  wrap에 사용할 key를 찾을 수 없는 경우 에러처리를 한다.
	 */
	public void keyNotFoundError() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		// 결과 데이터 생성
		Intent rsltIntent = new Intent();

		// 결과 값 세팅
		Bundle rsltBundle = new Bundle();
		// -3 is the code for a wrap key that cannot be found.
		rsltBundle.putInt("resultCode", -3);
		rsltIntent.putExtra("data", rsltBundle);

		// 작업 종료
		doFinish(rsltIntent);
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

	/**
	 * Creates a symmetric key in the Android Key Store which can only be used after the user
	 * has authenticated with their finger print.
	 *
	 * @return boolean 키 생성 성공시 true, 예외발생시 false 반환
	 */
	public boolean createKey() {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		try {
			mKeyStore.load(null);
			// Set the alias of the entry in Android KeyStore where the key will appear
			// and the constrains (purposes) in the constructor of the Builder
			mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, ASMAccessDlgSDKHelper.e(""));

			// The key can only sign, which is how the Mac uses it, and it cannot be used until the
			// user has authenticated with a fingerprint.
			KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_SIGN)
					.setUserAuthenticationRequired(true);

			// Invalidated by Biometric Enrollment (API level 24: Android N)
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				builder.setInvalidatedByBiometricEnrollment(true);
			}

			// Generating stores the key in the keystore under the current alias, where initCipher
			// finds it on its next call.
			mKeyGenerator.init(builder.build());

			mKeyGenerator.generateKey();
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return true;
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e("") + e.getMessage());
			// Reports 244 to the caller and finishes the activity before returning false, so
			// startAuth must stop without sending another result.
			this.passError(244);
			OnePassLogger.d(CLASS_NAME, DeregisterIn.e_5(""), ASMAccessDlgSDKHelper.e(""));
			return false; // 예외 처리해서 상위에서 종료할 수 있도록
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The dialog's icon animation runs only while the window has focus. It is skipped once
		// doFinish has cleared the fragment.
		if(mFragment != null && mFragment.getFingerprintUiHelper() != null){
			if(hasFocus){
				mFragment.getFingerprintUiHelper().startIconAnimation();
			}
			else{
				mFragment.getFingerprintUiHelper().stopIconAnimation();
			}

		}
	}

	@Override
	public int getResourceId(String resType, String resName) {
		// Looks the name up by resource type in this app's package. Resources.getIdentifier
		// returns 0 when no such resource exists.
		return getResources().getIdentifier(resName, resType, getPackageName());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items shows an empty options menu.
		return true;
	}

	/** * Activity 종료 시 공통 처리 부분 * @param rsltIntent 결과 인텐트 */
	private void doFinish(Intent rsltIntent) {
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
		// Without a receiver nothing is sent and the activity is not finished here.
		if(null == mResultReceiver) {
			OnePassLogger.w(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
			OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
			return;
		}
		// Agent(Main Activitiy)로 데이터 전송
		mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, rsltIntent.getExtras());
		// Clearing the receiver makes any later doFinish call return early, so the caller receives
		// at most one result per activity.
		mFragment = null;
		mResultReceiver = null;

		// 화면 종료
		finish();
		OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.e(""), DeregisterIn.e_5(""));
	}

}

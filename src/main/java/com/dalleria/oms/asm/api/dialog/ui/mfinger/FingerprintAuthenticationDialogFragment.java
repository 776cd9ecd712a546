package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The dialog that reads the finger: the sensor icon, the title, the hint or error line and a cancel button; it
 * listens to the sensor while shown and tells the hosting screen (a FingerPrintInterface) how it went.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {
	public enum Stage {
		FINGERPRINT_AUTH
	}

	private FingerprintManager mFingerprintManager;
	private FingerprintManager.CryptoObject mCryptoObject;
	private Stage mStage = Stage.FINGERPRINT_AUTH;
	private String[] mOnScreenList;
	private FingerprintUiHelper mFingerprintUiHelper;

	public void setFingerprintManager(FingerprintManager fingerprintManager) {
		mFingerprintManager = fingerprintManager;
	}

	public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
		mCryptoObject = cryptoObject;
	}

	public void setStage(Stage stage) {
		mStage = stage;
	}

	public void setOnScreenList(String[] onScreenList) {
		mOnScreenList = onScreenList;
	}

	public FingerprintUiHelper getFingerprintUiHelper() {
		return mFingerprintUiHelper;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		TextView desc = new TextView(getActivity());
		ImageView icon = new ImageView(getActivity());
		ImageView errorIcon = new ImageView(getActivity());
		TextView error = new TextView(getActivity());
		Button cancel = new Button(getActivity());
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(v -> onCancel());
		layout.addView(desc);
		layout.addView(icon);
		layout.addView(errorIcon);
		layout.addView(error);
		layout.addView(cancel);
		mFingerprintUiHelper = new FingerprintUiHelper(mFingerprintManager, icon, desc, error, errorIcon, cancel, this, getActivity());
		mFingerprintUiHelper.setOnScreen(mOnScreenList != null && Arrays.asList(mOnScreenList).contains(mStage.name()));
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mStage == Stage.FINGERPRINT_AUTH && mFingerprintUiHelper != null) {
			mFingerprintUiHelper.startListening(mCryptoObject);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mFingerprintUiHelper != null) {
			mFingerprintUiHelper.stopListening();
		}
	}

	private FingerPrintInterface host() {
		return getActivity() instanceof FingerPrintInterface ? (FingerPrintInterface) getActivity() : null;
	}

	@Override
	public void onAuthenticated() {
		if (host() != null) host().onOk();
	}

	@Override
	public void onError(int errMsgId) {
		if (host() != null) host().passError(errMsgId);
	}

	@Override
	public void onLockout() {
		if (host() != null) host().onLockout();
	}

	@Override
	public void onCancel() {
		if (host() != null) host().onCancel();
	}
}
